/*
 * Supplies a new YtVideoNoticePresenter from its no-argument constructor on every call, reading
 * nothing from the Koin scope or params.
 */
package app.di

import net.galvivik.helper.browser.browser.notice.video.YtVideoNoticePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class YtVideoNoticePresenterFactory :
    Function2<Scope, ParametersHolder, YtVideoNoticePresenter> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): YtVideoNoticePresenter {
        return YtVideoNoticePresenter()
    }
}
