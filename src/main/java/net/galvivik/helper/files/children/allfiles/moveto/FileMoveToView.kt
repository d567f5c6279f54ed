/*
 * Declares the view side of the move-to dialog: the folder listing is kept as replayable state,
 * and the final result is sent once.
 */
package net.galvivik.helper.files.children.allfiles.moveto

import android.os.Bundle
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FileMoveToView : MvpView {
    /**
     * Only the latest listing is kept and replayed, so a recreated dialog shows the current folder
     * rather than every one visited.
     */
    @AddToEndSingle
    fun showFolder(title: String, folders: List<String>, canGoUp: Boolean)

    /**
     * Sends the result and closes the dialog.
     */
    @OneExecution
    fun finishWithResult(requestKey: String, result: Bundle)
}
