/*
 * Declares the commands a presenter sends to a file list screen: the layout, the rows together
 * with the select mode, row updates, the toolbar, and share and delete requests tied to a request
 * key. An AddToEndSingle command keeps only its latest call, which is replayed when the view
 * reattaches; a OneExecution command runs once.
 */
package files.selection

import fragments.FragmentResultView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import toolbar.ToolbarModel

/**
 * A file list (all files, documents).
 */
interface FilesView : FragmentResultView {
    @AddToEndSingle
    fun showLinearLayout()

    @AddToEndSingle
    fun showGridLayout()

    /**
     * Replaces the rows; a position >= 0 is scrolled to.
     */
    @AddToEndSingle
    fun showFiles(position: Int, items: List<Any>, selectMode: Boolean)

    @OneExecution
    fun updateItems(position: Int, items: List<Any>, selectMode: Boolean)

    @OneExecution
    fun updateItem(position: Int, item: Any, selectMode: Boolean)

    @AddToEndSingle
    fun setToolbar(toolbar: ToolbarModel)

    @OneExecution
    fun shareFiles(requestKey: String, paths: List<String>)

    @OneExecution
    fun showDeleteDialog(requestKey: String, paths: List<String>)
}
