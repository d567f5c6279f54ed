/*
 * An empty Moxy presenter paired with an empty view interface.
 */
package net.galvivik.helper.browser.browser.notice.video

import moxy.MvpPresenter
import moxy.MvpView

class YtVideoNoticePresenter : MvpPresenter<YtVideoNoticeView>()

interface YtVideoNoticeView : MvpView
