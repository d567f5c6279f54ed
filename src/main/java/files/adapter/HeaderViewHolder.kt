/*
 * Shows a String as a section header, and any non-String data leaves the view unchanged.
 */
package files.adapter

import android.view.ViewGroup
import net.galvivik.helper.databinding.ItemFilesHeaderBinding

class HeaderViewHolder(parent: ViewGroup) : BaseViewHolder<ItemFilesHeaderBinding>(
    parent,
    viewBindingProvider = ItemFilesHeaderBinding::inflate
) {
    override fun bind(data: Any) {
        val header = data as? String ?: return

        binding.tvHeader.text = header
    }
}
