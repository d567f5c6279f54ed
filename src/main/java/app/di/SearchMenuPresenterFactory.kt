/*
 * Resolves a Bundle from the Koin scope and passes it positionally to a new SearchMenuPresenter;
 * get throws unless the scope can resolve a Bundle.
 */
package app.di

import android.os.Bundle
import net.galvivik.helper.files.search.menu.SearchMenuPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SearchMenuPresenterFactory : (Scope, ParametersHolder) -> SearchMenuPresenter {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SearchMenuPresenter {
        val bundle = scope.get<Bundle>()
        return SearchMenuPresenter(bundle)
    }
}
