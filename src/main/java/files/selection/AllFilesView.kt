/*
 * Extends FilesView with the all-files screen's commands. OneExecution calls run once, while
 * AddToEndSingle keeps only the latest call to replay.
 */
package files.selection

import de.PathItem
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface AllFilesView : FilesView {
    @OneExecution
    fun showCreateFolder(path: String, requestKey: String)

    @OneExecution
    fun showMoveTo(paths: ArrayList<String>)

    @AddToEndSingle
    fun showProgress(show: Boolean)

    @AddToEndSingle
    fun setPathStack(pathStack: List<PathItem>)

    @AddToEndSingle
    fun setNavigateUpVisible(isVisible: Boolean)
}
