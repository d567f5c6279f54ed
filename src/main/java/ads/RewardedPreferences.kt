/*
 * Writes the rewarded-video-shown flag into the Preferences DataStore as a parameterised flow use
 * case, and RewardedStateStore reads the same key.
 */
package ads

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import extensions.editFlow
import kotlinx.coroutines.flow.Flow
import usecase.FlowUseCase

internal class RewardedPreferences(private val dataStore: DataStore<Preferences>): FlowUseCase<Boolean, Unit>(1) {
    /**
     * Each call returns a flow from editFlow that sets the key to the given value.
     */
    private val writeAction: (Boolean) -> Flow<Unit> = { value ->
        dataStore.editFlow { it[rewardedVideoShownKey] = value }
    }

    override fun paramAction() = writeAction

    companion object {
        /**
         * Shared key, and RewardedStateStore reads its absence as false.
         */
        val rewardedVideoShownKey = booleanPreferencesKey("key_rewarded_video_showed")
    }
}
