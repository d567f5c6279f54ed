/*
 * Returns the value stored under ROBOKASSA_VALIDATION_KEY, or an empty string when that key is
 * absent.
 */
package app.subscription

import androidx.datastore.preferences.core.Preferences

object StringPrefReader : (Preferences) -> String {

    override fun invoke(preferences: Preferences): String {
        return preferences[ROBOKASSA_VALIDATION_KEY] ?: ""
    }
}
