/*
 * Declares what the create-folder dialog's view must do: show an error or deliver the final
 * result, each run once and never replayed to a reattached view.
 */
package net.galvivik.helper.files.children.allfiles.createfolder

import android.os.Bundle
import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface CreateNewFolderView : MvpView {
    @OneExecution
    fun showError(message: String)

    /**
     * Sends the result and closes the dialog.
     */
    @OneExecution
    fun finishWithResult(requestKey: String, result: Bundle)
}
