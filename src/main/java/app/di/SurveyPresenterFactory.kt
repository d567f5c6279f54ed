package app.di

import app.resources.ResourceProvider
import app.config.PreferencesDataStore
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

internal class SurveyPresenterFactory : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val resourceProvider = scope.get<ResourceProvider>()
        val dataStore = scope.get<PreferencesDataStore>()
        // The arguments here are positional, so ResourceProvider must stay first and
        // PreferencesDataStore second.
        return net.galvivik.helper.subscription.interview.SurveyPresenter(resourceProvider, dataStore)
    }
}
