/*
 * Binds a ListItem into the linear row, with size and date in separate views and the more icon
 * tinted from a colour resource.
 */
package files.adapter

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import items.ListItem
import net.galvivik.helper.databinding.ItemFilesLinearBinding

/**
 * A file row (ListItem) of the video and images tabs.
 */
class FileLinearViewHolder(parent: ViewGroup) : BaseViewHolder<ItemFilesLinearBinding>(
    parent,
    viewBindingProvider = ItemFilesLinearBinding::inflate
) {
    override fun bind(data: Any) {
        // Data of any other type leaves the recycled row unchanged.
        val item = data as? ListItem ?: return
        with(binding) {
            tvTitle.text = item.title
            // Unlike the grid cell, the date goes to its own view instead of being joined to the
            // size.
            tvDescription.text = item.sizeText
            tvDate.text = item.creationDate
            tvNew.visibility = if (item.isNewFile) View.VISIBLE else View.GONE
            ivMore.setImageResource(item.ivMoreRes)
            ivMore.imageTintList = ColorStateList.valueOf(getColor(item.ivMoreTint))
            root.setBackgroundColor(getColor(item.ivMoreBackground))
        }
    }
}
