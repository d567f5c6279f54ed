/*
 * Lets DiffUtil compare two adapter item lists by position: item identity comes from class and,
 * for download view objects, title, while content changes come from equals. Both lists are held as
 * passed in.
 */
package files.adapter

import androidx.recyclerview.widget.DiffUtil

class DownloadDiffCallback(
    old: List<Any>,
    new: List<Any>,
) : DiffUtil.Callback() {

    private val oldItems: List<Any> = old
    private val newItems: List<Any> = new

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        if (oldItem.javaClass != newItem.javaClass) {
            return false
        }

        // Data of neither view-object type yields null on both sides, so two header strings match
        // by class alone.
        val oldTitle = (oldItem as? DownloadGridViewObject)?.title
        val newTitle = (newItem as? DownloadGridViewObject)?.title
        if (oldTitle != newTitle) {
            return false
        }

        val oldProgressName = (oldItem as? DownloadLinearViewObject)?.title
        val newProgressName = (newItem as? DownloadLinearViewObject)?.title
        if (oldProgressName != newProgressName) {
            return false
        }

        return true
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return oldItem == newItem
    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size
}
