package app.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SubscriptionManager(
    private val subscriptionStore: SubscriptionStore,
    private val firestoreRepository: FirestoreRepository,
    private val userPrefsStore: UserPrefsStore,
) {
    /**
     * Whether a trial may be offered, decided by TrialAvailableCollector from the stored status.
     */
    fun isTrialAvailable(): Flow<Boolean> = flow {
        subscriptionStore.status.collect(TrialAvailableCollector(this))
    }
}
