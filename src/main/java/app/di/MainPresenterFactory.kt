/*
 * Builds a MainPresenter from sixteen dependencies, each resolved from the scope by its
 * constructor parameter's type. Changing that constructor needs a matching change to these calls,
 * and each type must be registered in Koin or creation fails.
 */
package app.di

import net.galvivik.helper.main.MainPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MainPresenterFactory : Function2<Scope, ParametersHolder, MainPresenter> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): MainPresenter {
        return MainPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
