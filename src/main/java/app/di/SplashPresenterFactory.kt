/*
 * Creates a SplashPresenter from four arguments resolved by type out of the Koin scope; params is
 * never read.
 */
package app.di

import net.galvivik.helper.splash.SplashPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SplashPresenterFactory :
    Function2<Scope, ParametersHolder, SplashPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): SplashPresenter {
        return SplashPresenter(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
