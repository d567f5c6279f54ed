package app.ui.files

import android.view.LayoutInflater
import android.view.ViewGroup

import net.galvivik.helper.databinding.ItemFilesLinearBinding

class LinearFilesViewHolder(parent: ViewGroup) :
	ViewBindingHolder<ItemFilesLinearBinding, AudioLinearViewObject>(parent, LinearFilesBindingInflater)
{

	/**
	 * Holds no state, so every holder shares this one instance. It passes the holder's attach flag
	 * through unchanged.
	 */
	private object LinearFilesBindingInflater :
		(LayoutInflater, ViewGroup?, Boolean) -> ItemFilesLinearBinding {

		override fun invoke(
			layoutInflater: LayoutInflater,
			parent: ViewGroup?,
			attachToParent: Boolean
		): ItemFilesLinearBinding {
			return ItemFilesLinearBinding.inflate(layoutInflater, parent, attachToParent)
		}

	}

}
