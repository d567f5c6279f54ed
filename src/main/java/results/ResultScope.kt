package results

import android.os.Bundle

/**
 * Collects result listeners by request key; handleFragmentResults then hands the keys and one
 * dispatcher to registrar.
 */
class ResultScope {

    private val listeners = mutableMapOf<String, (Bundle) -> Unit>()

    var registrar: (Set<String>, (String, Bundle) -> Unit) -> Unit = { _, _ -> }

    fun setResultListener(requestKey: String, resultListener: (Bundle) -> Unit) {
        listeners[requestKey] = resultListener
    }

    internal fun register() {
        registrar(listeners.keys.toSet()) { requestKey, result -> listeners[requestKey]?.invoke(result) }
    }
}

fun handleFragmentResults(block: ResultScope.() -> Unit) {
    ResultScope().apply(block).register()
}
