/*
 * Builds a ChoiceThemePresenter for Koin from three dependencies taken from the invoking scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.resources.ResourceProvider
import preferences.PreferencesStore
import preferences.ThemePreferences
import net.galvivik.helper.browser.settings.theme.ChoiceThemePresenter

class ChoiceThemePresenterFactory : Function2<Scope, ParametersHolder, ChoiceThemePresenter> {
    /**
     * The analytics argument is filled with the scope's ResourceProvider, while PreferencesStore
     * and ThemePreferences are separate lookups.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChoiceThemePresenter = ChoiceThemePresenter(
        analytics = scope.get<ResourceProvider>(),
        preferencesStore = scope.get<PreferencesStore>(),
        themePreferences = scope.get<ThemePreferences>()
    )
}
