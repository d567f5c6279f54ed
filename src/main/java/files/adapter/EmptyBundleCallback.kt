/*
 * A no-op callback taking a key and a Bundle, ignoring both.
 */
package files.adapter

import android.os.Bundle

object EmptyBundleCallback : (Any, Bundle) -> Unit {
    override fun invoke(requestKey: Any, result: Bundle) {
        /* Do nothing */
    }
}
