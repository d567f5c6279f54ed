/*
 * Declares the view side of the rename dialog: the initial name is kept as replayable state, while
 * errors and the result are sent once.
 */
package net.galvivik.helper.files.dialogs.rename

import android.os.Bundle
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface RenameFileView : MvpView {
    /**
     * Replayed when the dialog reattaches, which is why the dialog fills only an empty field.
     */
    @AddToEndSingle
    fun setName(name: String)

    /**
     * Sent once, so an old error does not come back on a recreated dialog.
     */
    @OneExecution
    fun showError(message: String)

    /**
     * Sends the result and closes the dialog.
     */
    @OneExecution
    fun finishWithResult(requestKey: String, result: Bundle)
}
