/*
 * An empty Moxy presenter and the empty view interface it presents to.
 */
package net.galvivik.helper.browser.browser.notice.ribbon

import moxy.MvpPresenter
import moxy.MvpView

class YtFeedNoticePresenter : MvpPresenter<YtFeedNoticeView>()

interface YtFeedNoticeView : MvpView
