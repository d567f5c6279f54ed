/*
 * Produces a stream of subscription status strings. The stored invoice id and email drive a
 * Bluesnap lookup, with the caller's params filling any key that was never saved. A failed
 * Bluesnap result, or any status other than "A", switches the query to OrderInfoSource.
 * OrderStatusCollector converts the results to text, and the work runs on Dispatchers.IO.
 */
package app.subscription

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import net.galvivik.helper.subscription.usecases.GetBluesnapOrderInfoUseCase

class SubscriptionStatusUseCase(
    private val dataStore: DataStore<Preferences>,
    private val orderInfoUseCase: GetBluesnapOrderInfoUseCase,
    private val orderRepository: OrderInfoSource,
) {
    data class Params(
        val id: String = "",
        val email: String = "",
    )

    operator fun invoke(params: Params): Flow<String> {
        /**
         * Emits again whenever the DataStore changes, so a new id or email saved through
         * UserPrefsStore restarts the lookup.
         */
        val paramsFlow = dataStore.data.map {
            val id = it[UserPrefsStore.INVOICE_ID_KEY] ?: params.id
            val email = it[UserPrefsStore.EMAIL_KEY] ?: params.email
            Params(id, email)
        }

        /**
         * flatMapLatest cancels a lookup still in progress when newer params arrive.
         */
        val stateFlow = paramsFlow.flatMapLatest { p ->
            if (p.id.isEmpty() && p.email.isEmpty()) {
                // With neither an id nor an email there is nothing to query, so the stream reports
                // "Service error" without calling either source.
                flowOf(GetBluesnapOrderInfoUseCase.OrderInfoState.Failure("Service error"))
            } else {
                val orderInfoFlow = orderInfoUseCase(GetBluesnapOrderInfoUseCase.Params(p.id, p.email))

                // Asks the second source unless the first one reports status "A"
                orderInfoFlow.flatMapLatest { state ->
                    if ((state is GetBluesnapOrderInfoUseCase.OrderInfoState.Success &&
                            state.status != "A") ||
                        state is GetBluesnapOrderInfoUseCase.OrderInfoState.Failure) {

                        orderRepository(OrderInfoSource.Params(p.id, p.email))
                    } else {
                        flowOf(state)
                    }
                }
            }
        }
        /**
         * Any state type that OrderStatusCollector does not recognise is emitted as "Service
         * error".
         */
        return flow<String> { stateFlow.collect(OrderStatusCollector(this)) }
            .flowOn(Dispatchers.IO)
    }
}
