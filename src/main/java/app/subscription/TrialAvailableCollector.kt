/*
 * Turns each status string into a trial-eligibility flag. The flag is true only when the status is
 * none of "A", "C", "D", "true" or "false", so error texts and empty strings count as eligible.
 */
package app.subscription

import kotlinx.coroutines.flow.FlowCollector

class TrialAvailableCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Only String values are accepted; any other type makes this cast throw.
        val status = value as String
        downstream.emit(
            status != "A"
                    && status != "C"
                    && status != "D"
                    && status != "true"
                    && status != "false"
        )
    }
}
