package app.ui.files

import android.view.LayoutInflater
import android.view.ViewGroup

import net.galvivik.helper.databinding.ItemFilesGridFeatureBinding

class GridFeatureViewHolder(parent: ViewGroup) :
	ViewBindingHolder<ItemFilesGridFeatureBinding, GridFeatureViewObject>(
		parent,
		GridFeatureBindingInflater
	)
{

	/**
	 * Holds no state, so every holder shares this one instance. It passes the holder's attach flag
	 * through unchanged.
	 */
	private object GridFeatureBindingInflater :
		(LayoutInflater, ViewGroup?, Boolean) -> ItemFilesGridFeatureBinding {

		override fun invoke(
			layoutInflater: LayoutInflater,
			parent: ViewGroup?,
			attachToParent: Boolean
		): ItemFilesGridFeatureBinding {
			return ItemFilesGridFeatureBinding.inflate(layoutInflater, parent, attachToParent)
		}

	}

}
