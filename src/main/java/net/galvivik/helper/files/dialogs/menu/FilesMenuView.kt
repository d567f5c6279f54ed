/*
 * Declares the view side of the file menu: the menu contents are kept as replayable state, and the
 * request to open rename is sent once.
 */
package net.galvivik.helper.files.dialogs.menu

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FilesMenuView : MvpView {
    /**
     * The latest menu is replayed to a recreated dialog.
     */
    @AddToEndSingle
    fun showMenu(title: String, items: List<String>)

    /**
     * Sent once, so a recreated menu does not open a second rename dialog.
     */
    @OneExecution
    fun showRename(path: String, position: Int, requestKey: String)
}
