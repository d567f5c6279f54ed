package net.galvivik.helper.files.dialogs.sort

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SortView : MvpView {
    @AddToEndSingle
    fun showSortTypes(titles: List<String>, selected: Int)

    @OneExecution
    fun close()
}
