/*
 * Registers one listener for a set of fragment result keys by casting the Moxy view to
 * FragmentResultApi; other views throw ClassCastException.
 */
package net.galvivik.helper.files.children.video

import android.os.Bundle
import fragments.FragmentResultApi
import moxy.MvpView

class FragmentResultBinder(
    private val view: MvpView
) : (Set<String>, (String, Bundle) -> Unit) -> Unit {

    override fun invoke(keys: Set<String>, listener: (String, Bundle) -> Unit) {
        (view as FragmentResultApi).setFragmentResultListener(keys, listener)
    }
}
