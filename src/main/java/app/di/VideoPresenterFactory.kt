/*
 * Builds a VideoPresenter for Koin, resolving all ten constructor arguments by type from the
 * scope; any undefined type makes the resolution fail.
 */
package app.di

import net.galvivik.helper.files.children.video.VideoPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VideoPresenterFactory :
    Function2<Scope, ParametersHolder, VideoPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): VideoPresenter {
        return VideoPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
