/*
 * Result listener that drops the deleted paths from both the listing and the selection, then
 * redraws the items and the toolbar.
 */
package net.galvivik.helper.files.children.allfiles

import android.os.Bundle
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope

class FileDeletedListener(
    private val presenter: BaseFilesPresenter<*>
) : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        // A missing list acts as empty: nothing is removed, but the redraw still runs.
        val deletedFilesList = bundle.getStringArrayList("deleted_files") ?: arrayListOf()
        flow {
            presenter.files.removeAll { it.path in deletedFilesList }
            presenter.selectedFiles.removeAll(deletedFilesList)
            emit(Unit)
        }
            .onEach {
                presenter.updateLayout()
                presenter.updateToolbar()
            }
            .launchIn(presenter.presenterScope)
    }
}
