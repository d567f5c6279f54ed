/*
 * Builds an AudioPresenter for Koin, filling all seven constructor arguments with scope.get(), so
 * each one resolves by the parameter's declared type from the same scope.
 */
package app.di

import net.galvivik.helper.files.children.audio.AudioPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AudioPresenterFactory :
    Function2<Scope, ParametersHolder, AudioPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): AudioPresenter {
        return AudioPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
