/*
 * Builds a SupportPresenter from three dependencies in the invoking Koin scope.
 */
package app.di

import android.content.ClipboardManager
import android.content.Context
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.clipboard.ClipboardTextSource
import net.galvivik.helper.browser.settings.support.SupportPresenter

class SupportPresenterFactory : Function2<Scope, ParametersHolder, SupportPresenter> {
    /**
     * ClipboardManager is a separate lookup, not derived from the Context here, so the scope needs
     * its own definition for it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SupportPresenter = SupportPresenter(
        context = scope.get<Context>(),
        clipboardManager = scope.get<ClipboardManager>(),
        clipboardTextSource = scope.get<ClipboardTextSource>()
    )
}
