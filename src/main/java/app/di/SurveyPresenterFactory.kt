package app.di

import app.resources.ResourceProvider
import app.config.PreferencesDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SurveyPresenterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any {
        val resourceProvider = scope.get<ResourceProvider>()
        val dataStore = scope.get<PreferencesDataStore>()
        // The arguments here are positional, so ResourceProvider must stay first and
        // PreferencesDataStore second.
        return net.galvivik.helper.subscription.interview.SurveyPresenter(resourceProvider, dataStore)
    }
}
