package fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEnd

interface FragmentResultView : MvpView {
    @AddToEnd
    fun setFragmentResultListener(requestKeys: Set<String>, listener: (String, Bundle) -> Unit)
}

/**
 * All fragment results of the app go through the activity's FragmentManager, so tabs, the files
 * screen and dialogs reach each other by request key alone.
 */
fun Fragment.sendResult(requestKey: String, result: Bundle) {
    requireActivity().supportFragmentManager.setFragmentResult(requestKey, result)
}

/**
 * Registers listener for each request key while this fragment lives (see sendResult).
 */
fun Fragment.setResultListeners(requestKeys: Set<String>, listener: (String, Bundle) -> Unit) {
    requestKeys.forEach { requireActivity().supportFragmentManager.setFragmentResultListener(it, this, listener) }
}
