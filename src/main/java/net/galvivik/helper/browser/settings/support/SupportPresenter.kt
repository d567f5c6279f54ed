/*
 * Keeps the most recent non-empty text from the clipboard text source, observed under
 * SupportTextKey off the main thread for as long as the presenter scope lives.
 */
package net.galvivik.helper.browser.settings.support

import android.content.ClipboardManager
import android.content.Context
import flows.observeString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import app.clipboard.ClipboardTextSource
import app.clipboard.SupportTextKey
import support.SupportView

class SupportPresenter(
    private val context: Context,
    private val clipboardManager: ClipboardManager,
    private val clipboardTextSource: ClipboardTextSource
) : MvpPresenter<SupportView>() {

    var copiedText = ""

    override fun onFirstViewAttach() {
        observeString(clipboardTextSource.flow, SupportTextKey).flowOn(Dispatchers.Default).onEach { text ->
            when {
                // The text is stored with a leading comma and space, so abc becomes ", abc"; empty
                // text keeps the previous value.
                text.isNotEmpty() -> copiedText = ", ${text}"
            }
        }.launchIn(presenterScope)
    }
}
