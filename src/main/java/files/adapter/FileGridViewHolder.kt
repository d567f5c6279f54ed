/*
 * Binds a GridItem into the grid feature cell. Size and date are joined on one description line,
 * and the more icon is tinted; all colours come from resource ids resolved through getColor.
 */
package files.adapter

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import items.GridItem
import net.galvivik.helper.databinding.ItemFilesGridFeatureBinding

/**
 * A file cell (GridItem) of the video and images tabs.
 */
class FileGridViewHolder(parent: ViewGroup) : BaseViewHolder<ItemFilesGridFeatureBinding>(
    parent,
    viewBindingProvider = ItemFilesGridFeatureBinding::inflate
) {
    override fun bind(data: Any) {
        // Data of any other type leaves the recycled cell showing what it showed before.
        val item = data as? GridItem ?: return
        with(binding) {
            tvTitle.text = item.title
            // For example, sizeText "12 MB" and creationDate "yesterday" give "12 MB · yesterday".
            tvDescription.text = "${item.sizeText} · ${item.creationDate}"
            tvNew.visibility = if (item.isNewFile) View.VISIBLE else View.GONE
            ivMore.setImageResource(item.ivMoreRes)
            ivMore.imageTintList = ColorStateList.valueOf(getColor(item.ivMoreTint))
            llDescription.setBackgroundColor(getColor(item.overlayBackground))
            // The cell root takes the more-button background colour.
            root.setBackgroundColor(getColor(item.ivMoreBackground))
        }
    }
}
