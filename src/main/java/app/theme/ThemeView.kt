package app.theme

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

/** The theme choice: one of the three is shown selected. */
interface ThemeView : MvpView {

    @AddToEndSingle
    fun selectLight()

    @AddToEndSingle
    fun selectDark()

    @AddToEndSingle
    fun selectSystem()
}
