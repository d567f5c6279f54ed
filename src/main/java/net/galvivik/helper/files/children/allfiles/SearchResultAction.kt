/*
 * Passes the path stored under the search result key to navigateTo, or an empty path when none is
 * stored.
 */
package net.galvivik.helper.files.children.allfiles

import android.os.Bundle

class SearchResultAction(
    private val presenter: AllFilesPresenter,
    private val args: Bundle,
) : (() -> Unit) {

    override fun invoke() {
        val path = args.getString("result_key_search_show_file")
        presenter.navigateTo(path.orEmpty(), false)
    }
}
