/*
 * Builds a SignInPresenter from five dependencies, each resolved from the scope by its constructor
 * parameter's type; changing that constructor means changing these calls.
 */
package app.di

import net.galvivik.helper.subscription.auth.google.SignInPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SignInPresenterFactory : Function2<Scope, ParametersHolder, SignInPresenter> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): SignInPresenter {
        return SignInPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
