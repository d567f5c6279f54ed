/*
 * Builds one flat row list from two sections, each made of header rows followed by item rows, and
 * drives a RecyclerView from it. setHeaders and setItems store their input and publish a rebuild
 * through DiffUtil; updateFile swaps one files row and notifies only that slot. Binding picks a
 * holder by the row's class, and file rows get tap, overflow and long-press handlers. On each
 * click the holder's current adapter position is mapped back to an index within its section before
 * the fragment's callbacks are called.
 */
package filesadapter

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.files.AudioLinearViewObject
import app.ui.files.GridFeatureViewHolder
import app.ui.files.GridFeatureViewObject
import app.ui.files.LinearFilesViewHolder
import com.example.savefromNew.R
import common.BaseMediaFragment
import files.adapter.AdapterListener
import files.adapter.BaseViewHolder
import files.adapter.DiffCallbackFactory
import files.adapter.DownloadGridViewObject
import files.adapter.DownloadLinearViewObject
import files.adapter.FileGridViewHolder
import files.adapter.FileLinearViewHolder
import files.adapter.GridViewHolderFactory
import files.adapter.HeaderItem
import files.adapter.HeaderViewHolderFactory
import files.adapter.LinearViewHolderFactory
import items.GridItem
import items.ListItem
import net.galvivik.helper.files.common.ClickAction

/**
 * The rows of a media tab: the downloads header and rows, then the files header and rows. A
 * header shows only while its section has rows. Clicks reach the callbacks with a payload of
 * "click_action" (a ClickAction name) and "item_position" (the index within the row's section).
 */
class FilesAdapter(
    private val callbacks: BaseMediaFragment.Callbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var downloadHeaders = emptyList<HeaderItem>()
    private var fileHeaders = emptyList<HeaderItem>()
    private var downloads = emptyList<Any>()
    private var files = emptyList<Any>()
    /**
     * The flat list the RecyclerView sees, kept equal to buildRows() by publish and updateFile;
     * positions and view types are always read from it, never from the section lists.
     */
    private var rows = emptyList<Any>()

    fun setHeaders(downloadHeaders: List<HeaderItem>, fileHeaders: List<HeaderItem>) {
        this.downloadHeaders = downloadHeaders
        this.fileHeaders = fileHeaders
        publish()
    }

    fun setItems(files: List<Any>, downloads: List<Any>) {
        this.files = files
        this.downloads = downloads
        publish()
    }

    /**
     * Replaces the row at position of the files section.
     */
    fun updateFile(position: Int, item: Any) {
        // A position outside the files section changes nothing.
        if (position !in files.indices) return
        files = files.toMutableList().also { it[position] = item }
        rows = buildRows()
        // Only one slot changes, so no diff is run. For example, with one downloads header, two
        // downloads and one files header, files row 0 is adapter row 3 + 1 = 4.
        notifyItemChanged(filesOffset() + position)
    }

    fun isHeader(adapterPosition: Int): Boolean = rows.getOrNull(adapterPosition) is HeaderItem

    /**
     * The old rows are diffed against the rebuilt ones, and rows is assigned before dispatching,
     * so the adapter already reports the new count and items while RecyclerView applies the
     * updates.
     */
    private fun publish() {
        val newRows = buildRows()
        val diff = DiffUtil.calculateDiff(DiffCallbackFactory(rows, newRows))
        rows = newRows
        diff.dispatchUpdatesTo(this)
    }

    /**
     * A section without rows adds nothing, not even its headers.
     */
    private fun buildRows(): List<Any> {
        val result = mutableListOf<Any>()
        if (downloads.isNotEmpty()) {
            result.addAll(downloadHeaders)
            result.addAll(downloads)
        }
        if (files.isNotEmpty()) {
            result.addAll(fileHeaders)
            result.addAll(files)
        }
        return result
    }

    /**
     * Download rows start after their headers, or at 0 when there are no downloads.
     */
    private fun downloadsOffset(): Int = if (downloads.isNotEmpty()) downloadHeaders.size else 0

    /**
     * File rows start after all download headers and rows (counted only when downloads exist) plus
     * the file headers (counted only when files exist).
     */
    private fun filesOffset(): Int {
        val downloadRows = if (downloads.isNotEmpty()) downloadHeaders.size + downloads.size else 0
        return downloadRows + if (files.isNotEmpty()) fileHeaders.size else 0
    }

    /**
     * The index of the adapter row within its section, or -1 for a header.
     */
    private fun sectionPosition(adapterPosition: Int): Int {
        // Example: one download header, two downloads, one files header and three files give
        // downloadsStart 1 and filesStart 4. Adapter row 5 maps to files index 1, row 2 to
        // downloads index 1, and rows 0 and 3 (headers) to -1. The files check runs first, and
        // with no downloads the second branch can never match.
        val downloadsStart = downloadsOffset()
        val filesStart = filesOffset()
        return when {
            adapterPosition >= filesStart && files.isNotEmpty() -> adapterPosition - filesStart
            adapterPosition >= downloadsStart &&
                adapterPosition < downloadsStart + downloads.size -> adapterPosition - downloadsStart
            else -> -1
        }
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Classes are checked in this order, and a row of any other class throws, so setItems must
     * only receive the listed classes.
     */
    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is HeaderItem -> TYPE_HEADER
        is DownloadLinearViewObject -> TYPE_DOWNLOAD_LINEAR
        is DownloadGridViewObject -> TYPE_DOWNLOAD_GRID
        is ListItem -> TYPE_FILE_LINEAR
        is GridItem -> TYPE_FILE_GRID
        is AudioLinearViewObject -> TYPE_AUDIO_LINEAR
        is GridFeatureViewObject -> TYPE_AUDIO_GRID
        else -> throw IllegalArgumentException("Unknown row ${rows[position]}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> HeaderViewHolderFactory(parent)
            TYPE_DOWNLOAD_LINEAR -> LinearViewHolderFactory(parent)
            TYPE_DOWNLOAD_GRID -> GridViewHolderFactory(parent)
            TYPE_FILE_LINEAR -> FileLinearViewHolder(parent)
            TYPE_FILE_GRID -> FileGridViewHolder(parent)
            TYPE_AUDIO_LINEAR -> LinearFilesViewHolder(parent)
            else -> GridFeatureViewHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = rows[position]
        when (holder) {
            is BaseViewHolder<*> -> {
                // A header is bound as its title string, resolved from titleRes with the row's
                // context, not as the HeaderItem itself.
                val shown = if (data is HeaderItem) {
                    holder.itemView.context.getString(data.titleRes)
                } else {
                    data
                }
                holder.bind(shown)
                holder.bindClicks(shown, listenerFor(holder))
            }
            is LinearFilesViewHolder -> holder.bind(data as AudioLinearViewObject)
            is GridFeatureViewHolder -> holder.bind(data as GridFeatureViewObject)
        }
        // Headers and download rows keep only the holder's own click wiring. Every other row,
        // audio rows included, also gets the file-row handlers, which run after bindClicks and so
        // replace the row view's click listener.
        if (data !is HeaderItem && data !is DownloadLinearViewObject && data !is DownloadGridViewObject) {
            bindFileClicks(holder, data)
        }
    }

    /**
     * A file row: a tap does the item action, a long press checks it, the overflow icon opens its
     * menu.
     */
    private fun bindFileClicks(holder: RecyclerView.ViewHolder, data: Any) {
        val listener = listenerFor(holder)
        listener.applyClickListener(holder.itemView, data)
        // Rows without R.id.ivMore skip this; its clicks report ITEM_MENU_ACTION through the id
        // check in listenerFor.
        holder.itemView.findViewById<View>(R.id.ivMore)?.let { listener.applyClickListener(it, data) }
        holder.itemView.setOnLongClickListener {
            dispatch(holder, ClickAction.CHECKBOX_ACTION)
            true
        }
    }

    /**
     * The bound data handed to the listener is ignored; dispatch reads the current row instead.
     */
    private fun listenerFor(holder: RecyclerView.ViewHolder) = AdapterListener { view, _ ->
        view.setOnClickListener {
            // ivMenu and ivMore open the item menu; a click on any other view the listener is
            // applied to does the item action.
            val action = when (view.id) {
                R.id.ivMenu, R.id.ivMore -> ClickAction.ITEM_MENU_ACTION
                else -> ClickAction.DO_ITEM_ACTION
            }
            dispatch(holder, action)
        }
    }

    /**
     * Reads the row at click time, so moved rows report their current section position.
     */
    private fun dispatch(holder: RecyclerView.ViewHolder, action: ClickAction) {
        val adapterPosition = holder.bindingAdapterPosition
        // A row that is being rebound or removed reports NO_POSITION, and its click is dropped.
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val itemPosition = sectionPosition(adapterPosition)
        // Headers map to -1 and send nothing.
        if (itemPosition < 0) return
        // The payload holds the index within the section, while the object passed along is the row
        // at the adapter position.
        callbacks.onItemClick(
            bundleOf("click_action" to action.name, "item_position" to itemPosition),
            rows[adapterPosition]
        )
    }

    /**
     * View type ids; getItemViewType and onCreateViewHolder only need them to be distinct.
     */
    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_DOWNLOAD_LINEAR = 1
        const val TYPE_DOWNLOAD_GRID = 2
        const val TYPE_FILE_LINEAR = 3
        const val TYPE_FILE_GRID = 4
        const val TYPE_AUDIO_LINEAR = 5
        const val TYPE_AUDIO_GRID = 6
    }
}
