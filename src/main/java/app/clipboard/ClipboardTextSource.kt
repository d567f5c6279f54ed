package app.clipboard

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow

/** The copied text the support screen appends to its message. */
val SupportTextKey = stringPreferencesKey("support_text")

/**
 * The app's preferences, read by the support screen under [SupportTextKey].
 */
class ClipboardTextSource(dataStore: DataStore<Preferences>) {

    val flow: Flow<Preferences> = dataStore.data
}
