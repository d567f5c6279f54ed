/*
 * Shows FileItem rows in a RecyclerView and uses a grid or a linear row layout for each item,
 * depending on whether it is a GridFileItem. The owner pushes a whole list with setItems or
 * replaces one row with setItem. Each bind redraws a row from its item and wires taps, long
 * presses and the menu icon to the three constructor callbacks. Each callback gets the row's
 * adapter position, read at click time.
 */
package files.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.example.savefromNew.R
import fileitems.FileItem
import fileitems.GridFileItem

/**
 * Rows for LinearFileItem / GridFileItem.
 */
class FilesAdapter(
    private val onClick: (Int, FileItem) -> Unit,
    private val onLongClick: (Int) -> Unit,
    private val onMenuClick: (Int, FileItem) -> Unit,
) : RecyclerView.Adapter<FilesAdapter.Holder>() {

    /**
     * Only ever reassigned, never changed in place: setItem copies it before it replaces one
     * entry.
     */
    private var items: List<FileItem> = emptyList()

    fun setItems(items: List<Any>) {
        // Entries that are not FileItem are dropped, so positions here can differ from the
        // caller's list when that list mixes in other objects.
        this.items = items.filterIsInstance<FileItem>()
        notifyDataSetChanged()
    }

    fun setItem(position: Int, item: Any) {
        // Anything but a FileItem, or a position outside the list, is ignored and nothing is
        // notified.
        if (item is FileItem && position in items.indices) {
            items = items.toMutableList().also { it[position] = item }
            notifyItemChanged(position)
        }
    }

    override fun getItemCount() = items.size

    /**
     * Type 1 picks the grid layout in onCreateViewHolder; every other FileItem gets type 0 and the
     * linear layout.
     */
    override fun getItemViewType(position: Int) = if (items[position] is GridFileItem) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (viewType == 1) R.layout.item_file_grid else R.layout.item_file_linear
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val check: ImageView = view.findViewById(R.id.file_check)
        private val icon: ImageView = view.findViewById(R.id.file_icon)
        private val title: TextView = view.findViewById(R.id.file_title)
        private val details: TextView = view.findViewById(R.id.file_details)
        private val menu: ImageView = view.findViewById(R.id.file_menu)

        // Listeners are set again on every bind, so each one captures the item currently shown in
        // this row.
        fun bind(item: FileItem) {
            itemView.setBackgroundResource(item.backgroundColorRes)
            icon.setImageResource(item.iconRes)
            title.text = item.shortName
            details.text = item.details
            // In select mode the check icon shows and the menu icon hides; otherwise it is the
            // reverse, so exactly one of the two is visible.
            check.isVisible = item.isSelectMode
            check.setImageResource(if (item.isSelected) R.drawable.ic_files_item_selected else R.drawable.ic_files_item_unselected)
            menu.isVisible = !item.isSelectMode
            // A row being rebound (no position) ignores clicks.
            fun at(action: (Int) -> Unit) = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(action)
            itemView.setOnClickListener { at { onClick(it, item) } }
            // Returning true consumes the long press, so no click follows it.
            itemView.setOnLongClickListener { at(onLongClick); true }
            menu.setOnClickListener { at { onMenuClick(it, item) } }
        }
    }
}
