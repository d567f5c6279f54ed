/*
 * Wraps a Moxy view as a callable that takes request keys and a listener, and forwards both to the
 * view cast to FragmentResultView.
 */
package net.galvivik.helper.files

import fragments.FragmentResultView
import android.os.Bundle
import moxy.MvpView

class FragmentResultBinder(private val receiver: MvpView) :
    (Set<String>, (String, Bundle) -> Unit) -> Unit {

    override fun invoke(
        requestKeys: Set<String>,
        listener: (String, Bundle) -> Unit,
    ) {
        (receiver as FragmentResultView).setFragmentResultListener(requestKeys, listener)
    }
}
