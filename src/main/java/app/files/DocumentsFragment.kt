/*
 * Plugs a DocumentsPresenter into BaseFilesFragment through getFilesPresenter, with Moxy managing
 * the presenter's lifetime.
 */
package app.files

import files.selection.BaseFilesFragment

import moxy.ktx.MoxyKtxDelegate

import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import net.galvivik.helper.files.children.documents.DocumentsPresenter

import org.koin.android.ext.android.get

class DocumentsFragment : BaseFilesFragment() {
    val presenter: DocumentsPresenter by MoxyKtxDelegate(
        mvpDelegate, DocumentsPresenter::class.java.name + "." + "presenter", { get<DocumentsPresenter>()
        }
    )

    override fun getFilesPresenter(): BaseFilesPresenter<*> {
        return presenter
    }
}
