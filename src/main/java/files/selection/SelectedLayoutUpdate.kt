/*
 * Toggles the selection of the file at index, optionally selects every file, rebuilds one item per
 * file through the presenter, and emits that list.
 */
package files.selection

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter

class SelectedLayoutUpdate(
    private val presenter: BaseFilesPresenter<*>,
    private val index: Int,
    private val selectAll: Boolean,
) {
    suspend fun emitTo(collector: FlowCollector<List<Any>>) {
        // An index outside files skips the toggle.
        presenter.files.getOrNull(index)?.let {
            if (presenter.selectedFiles.contains(it.path)) presenter.selectedFiles.remove(it.path)
            else presenter.selectedFiles.add(it.path)
        }

        val newItems = presenter.files.map {
            if (selectAll) {
                // The path is added before createItem builds this file's item.
                presenter.selectedFiles.add(it.path)
            }
            presenter.createItem(it)
        }
        collector.emit(newItems)
    }
}
