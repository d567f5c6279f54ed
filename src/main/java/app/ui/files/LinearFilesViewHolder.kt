/*
 * Shows an AudioLinearViewObject in a list row built from ItemFilesLinearBinding. It works like
 * GridFeatureViewHolder, except that firstSubtitle fills the description view and secondSubtitle
 * fills the date view.
 */
package app.ui.files

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat

import net.galvivik.helper.databinding.ItemFilesLinearBinding

class LinearFilesViewHolder(parent: ViewGroup) :
	ViewBindingHolder<ItemFilesLinearBinding, AudioLinearViewObject>(parent, LinearFilesBindingInflater)
{

	override fun bind(item: AudioLinearViewObject) {
		val context = binding.root.context
		binding.tvTitle.text = item.title
		binding.tvDescription.text = item.firstSubtitle
		binding.tvDate.text = item.secondSubtitle
		// GONE rather than INVISIBLE, so a missing badge takes no row space.
		binding.tvNew.visibility = if (item.isNew) View.VISIBLE else View.GONE
		binding.ivMore.setImageResource(item.actionIcon)
		// Color fields are resource ids, so they are resolved through the context before they are
		// used as a tint or background.
		binding.ivMore.imageTintList =
			ColorStateList.valueOf(ContextCompat.getColor(context, item.actionColor))
		binding.root.setBackgroundColor(ContextCompat.getColor(context, item.backgroundColor))
	}

	/**
	 * Wraps the generated inflate method in the three-argument function type that
	 * ViewBindingHolder's constructor receives here.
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
