/*
 * Lets the user pick a light, dark or system theme. The choice is written to the preferences
 * DataStore, and the view's selection follows the stored ThemeKey value. Analytics gets an event
 * when the screen opens and, if a choice was made, one more when the presenter is destroyed.
 */
package net.galvivik.helper.browser.settings.theme

import androidx.datastore.preferences.core.edit
import app.resources.ResourceProvider
import flows.observeInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import moxy.MvpPresenter
import moxy.presenterScope
import preferences.PreferencesStore
import preferences.ThemeKey
import preferences.ThemePreferences
import app.theme.ThemeView

class ChoiceThemePresenter(
    private val analytics: ResourceProvider,
    private val preferencesStore: PreferencesStore,
    private val themePreferences: ThemePreferences
) : MvpPresenter<ThemeView>() {

    /**
     * Null until setTheme runs, so onDestroy logs nothing if the user never picked a theme; only
     * the last pick counts, so picking 1 then 2 logs system.
     */
    var currentTheme: Int? = null

    /** A user's choice: stored under [ThemeKey], which the app follows, and logged on leaving. */
    fun setTheme(theme: Int) {
        currentTheme = theme
        // The write runs asynchronously in the presenter scope; the stored flow observed below
        // then echoes the value back to the view.
        presenterScope.launch { preferencesStore.dataStore.edit { it[ThemeKey] = theme } }
    }

    override fun onDestroy() {
        val theme = currentTheme
        if (theme != null) {
            // 0 = light, 1 = dark, anything else follows the system
            val themeName = when (theme) {
                0 -> "light"
                1 -> "dark"
                else -> "system"
            }
            analytics.logEvent("settings_theme_changed", mapOf("dark_theme" to themeName))
        }
    }

    override fun onFirstViewAttach() {
        observeInt(themePreferences.preferences, ThemeKey)
            .flowOn(Dispatchers.Default)
            .distinctUntilChanged()
            .onEach { theme ->
                when (theme) {
                    0 -> viewState.selectLight()
                    1 -> viewState.selectDark()
                    2 -> viewState.selectSystem()
                }
            }.launchIn(presenterScope)
        analytics.logEvent("settings_theme", emptyMap())
    }

}
