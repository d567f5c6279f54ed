/*
 * Pushes rebuilt items to the presenter's view state at a position, then refreshes the toolbar.
 */
package files.selection

import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter

class SelectedLayoutApply(
    private val items: List<Any>,
    private val presenter: BaseFilesPresenter<*>,
    private val position: Int,
) {
    fun execute() {
        // A single item goes through updateItem, and an empty list makes first() throw.
        if (items.size > 1) {
            presenter.viewState.updateItems(position, items, presenter.selectMode)
        } else {
            presenter.viewState.updateItem(position, items.first(), presenter.selectMode)
        }

        presenter.updateToolbar()
    }
}
