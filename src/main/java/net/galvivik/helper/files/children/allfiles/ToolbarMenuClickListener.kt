/*
 * Result listener that carries out the toolbar menu item whose id arrives in the bundle; any other
 * id does nothing.
 */
package net.galvivik.helper.files.children.allfiles

import android.os.Bundle
import com.example.savefromNew.R

class ToolbarMenuClickListener(
    private val presenter: BaseFilesPresenter<*>
) : Function1<Bundle, Unit> {

    override fun invoke(data: Bundle) {
        when (data.getInt("bundle_key_item_id")) {
            R.id.action_select_all -> presenter.selectAt(selectAllFiles = true)
            // An empty selection leaves everything as it is and triggers no redraw.
            R.id.action_unselect_all -> {
                if (presenter.selectedFiles.isNotEmpty()) {
                    presenter.selectedFiles.clear()
                    presenter.updateLayout()
                    presenter.updateToolbar()
                }
            }
            // The share request carries the key that DisableSelectModeListener is registered
            // under, so a result sent back on it ends select mode.
            R.id.action_share -> {
                if (presenter.selectedFiles.isNotEmpty()) {
                    presenter.viewState.shareFiles(
                        requestKey = presenter.getRequestKey(BaseFilesPresenter.REQUEST_KEY_DISABLE_SELECT_MODE),
                        paths = presenter.selectedFiles.toList()
                    )
                }
            }
            // The delete dialog gets the key that FileDeletedListener is registered under, so its
            // result removes the deleted paths.
            R.id.action_delete -> {
                if (presenter.selectedFiles.isNotEmpty()) {
                    presenter.viewState.showDeleteDialog(
                        requestKey = presenter.getRequestKey(BaseFilesPresenter.REQUEST_KEY_FILE_DELETED),
                        paths = presenter.selectedFiles.toList()
                    )
                }
            }
        }
    }
}
