package app.resources

import android.content.Context
import android.util.Log
import androidx.annotation.StringRes

/**
 * Reads app resources and records analytics events. Events go to the log under the tag
 * "Analytics", as "name params".
 */
class ResourceProvider(private val context: Context) {

    fun getString(@StringRes id: Int, vararg args: Any): String = context.getString(id, *args)

    fun logEvent(name: String, params: Map<String, Any?>) {
        Log.i("Analytics", "$name $params")
    }

    fun log(key: String, value: String, event: String) = logEvent(event, mapOf(key to value))
}
