/*
 * Creates a HomePresenter for Koin, pulling its six constructor arguments from the scope by their
 * declared types; params is unused.
 */
package app.di

import net.galvivik.helper.browser.home.HomePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomePresenterFactory :
    Function2<Scope, ParametersHolder, HomePresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): HomePresenter {
        return HomePresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
