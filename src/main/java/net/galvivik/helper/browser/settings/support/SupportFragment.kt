package net.galvivik.helper.browser.settings.support

import com.example.savefromNew.R
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import support.SupportView

/** Support screen; its presenter keeps the last copied text. */
class SupportFragment : MvpAppCompatFragment(R.layout.fragment_support), SupportView {

    private val presenter by moxyPresenter { get<SupportPresenter>() }
}
