/*
 * Keeps a ThemeView, the preferences DataStore and AppSettings privately; it declares no methods.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.settings.AppSettings
import app.theme.ThemeView

class AuthService(
    private val view: ThemeView,
    private val dataStore: DataStore<Preferences>,
    private val appSettings: AppSettings
)
