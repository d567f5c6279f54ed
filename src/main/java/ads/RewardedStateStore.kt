/*
 * Reads the rewarded-video-shown flag from the Preferences DataStore as a parameterless flow use
 * case, the counterpart of RewardedPreferences.
 */
package ads

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import extensions.mapFlow
import kotlinx.coroutines.flow.Flow
import usecase.FlowUseCase

internal class RewardedStateStore(private val dataStore: DataStore<Preferences>): FlowUseCase<Unit, Boolean>(0) {
    private val readAction: () -> Flow<Boolean> = {
        dataStore.mapFlow { preferences -> preferences[RewardedPreferences.rewardedVideoShownKey] ?: false }
    }

    override fun action() = readAction
}
