/*
 * Passes a ResourceProvider and a PreferencesDataStore from the Koin scope, positionally and in
 * that order, to a new SurveyPresenter on each call.
 */
package app.di

import app.resources.ResourceProvider
import app.config.PreferencesDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.galvivik.helper.subscription.interview.SurveyPresenter

internal class SurveyPresenterFactory : (Scope, ParametersHolder) -> SurveyPresenter {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SurveyPresenter {
        val resourceProvider = scope.get<ResourceProvider>()
        // This is app.config's PreferencesDataStore, not the DataStore<Preferences> other
        // factories here resolve.
        val dataStore = scope.get<PreferencesDataStore>()
        return SurveyPresenter(resourceProvider, dataStore)
    }
}
