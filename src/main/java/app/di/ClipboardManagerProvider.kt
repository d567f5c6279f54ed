/*
 * Supplies the ClipboardManager to Koin from the scoped Context's clipboard service; the hard cast
 * throws if the service comes back null.
 */
package app.di

import android.content.ClipboardManager
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClipboardManagerProvider :
    Function2<Scope, ParametersHolder, ClipboardManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClipboardManager {
        return scope.get<Context>().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }
}
