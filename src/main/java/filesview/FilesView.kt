/*
 * Declares what the presenter of the tabbed files screen tells its view: the selected tab, sort
 * and layout icons, banner visibility, badge states for the video, audio and image tabs, and
 * toolbar data for a tab. It also declares one-off actions, from sending a fragment result to the
 * sort dialog. State setters use AddToEndSingle, so their latest value is replayed; actions use
 * OneExecution.
 */
package filesview

import android.graphics.drawable.Drawable
import android.os.Bundle
import badges.BadgeState
import fragments.FragmentResultView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import toolbar.ToolbarData

/**
 * The tabbed files screen.
 */
interface FilesView : FragmentResultView {
    @OneExecution
    fun setTabIndex(tabIndex: Int)

    @AddToEndSingle
    fun setSortIcon(icon: Drawable?)

    @AddToEndSingle
    fun setLayoutIcon(icon: Drawable?)

    @AddToEndSingle
    fun setBannerVisible(isVisible: Boolean)

    @AddToEndSingle
    fun setBadgeStates(videoBadgeState: BadgeState, audioBadgeState: BadgeState, imageBadgeState: BadgeState)

    @AddToEndSingle
    fun setToolbarData(toolbarData: ToolbarData, tabIndex: Int)

    @OneExecution
    fun setFragmentResult(requestKey: String, result: Bundle)

    @OneExecution
    fun applySearchFilter()

    @OneExecution
    fun refreshViews()

    @OneExecution
    fun showRequest(request: String)

    @OneExecution
    fun showSortDialog()
}
