/*
 * Builds ThemePreferences on top of the DataStore<Preferences> found in the invoking Koin scope,
 * constructing a new ThemePreferences object on each call.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import preferences.ThemePreferences

class PreferencesStoreFactory3 : Function2<Scope, ParametersHolder, ThemePreferences> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ThemePreferences =
        ThemePreferences(scope.get<DataStore<Preferences>>())
}
