/*
 * Constructs an AuthService from a ThemeView, the preferences DataStore and AppSettings, each
 * looked up by type in the invoking Koin scope.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.theme.ThemeView
import app.settings.AppSettings
import app.preferences.AuthService

class ThemeManagerFactory : Function2<Scope, ParametersHolder, AuthService> {
    /**
     * AuthService receives the ThemeView as its view, so the scope must supply one.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthService = AuthService(
        view = scope.get<ThemeView>(),
        dataStore = scope.get<DataStore<Preferences>>(),
        appSettings = scope.get<AppSettings>()
    )
}
