package files.adapter

import android.view.View

/**
 * Given by the adapter to a holder: makes a click on view report data (with the row's position
 * and a click action that follows the view) to the adapter's callbacks.
 */
fun interface AdapterListener {
    fun applyClickListener(view: View, data: Any)
}
