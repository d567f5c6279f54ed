package net.galvivik.helper.files.downloads.menu

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DownloadsMenuView : MvpView {

    @AddToEndSingle
    fun setActions(canPause: Boolean, canResume: Boolean)

    @OneExecution
    fun close()
}
