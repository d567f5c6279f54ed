/*
 * Saves the invoice id and email into Preferences DataStore under the keys that
 * SubscriptionStatusUseCase reads, which restarts its status lookup. saveParams returns a cold
 * flow: nothing is written until the flow is collected, and it then emits a single Unit after the
 * edit finishes.
 */
package app.subscription

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserPrefsStore(
    private val dataStore: DataStore<Preferences>
) {

    data class Params(
        val id: String = "",
        val email: String = "",
    )

    companion object {
        val INVOICE_ID_KEY = stringPreferencesKey("key_invoice_id")
        val EMAIL_KEY = stringPreferencesKey("key_user_email")
    }

    fun saveParams(params: Params): Flow<Unit> {
        return flow {
            // Both keys are written in one edit transaction, so a reader never sees one key
            // updated without the other.
            dataStore.edit {
                // An empty id is stored as "" rather than removed. SubscriptionStatusUseCase
                // therefore reads "" and does not fall back to its own params.
                it[INVOICE_ID_KEY] = params.id
                it[EMAIL_KEY] = params.email
            }
            emit(Unit)
        }
            .flowOn(Dispatchers.IO)
    }
}
