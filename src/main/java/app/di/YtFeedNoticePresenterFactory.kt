/*
 * Creates a YtFeedNoticePresenter with its no-argument constructor, so neither the scope nor the
 * params are used.
 */
package app.di

import net.galvivik.helper.browser.browser.notice.ribbon.YtFeedNoticePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class YtFeedNoticePresenterFactory :
    Function2<Scope, ParametersHolder, YtFeedNoticePresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): YtFeedNoticePresenter {
        return YtFeedNoticePresenter()
    }
}
