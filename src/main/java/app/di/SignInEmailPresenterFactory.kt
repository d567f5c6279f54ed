/*
 * Builds a SignInEmailPresenter for Koin, filling its five constructor arguments with instances
 * resolved by type from the same scope.
 */
package app.di

import net.galvivik.helper.subscription.auth.another.SignInEmailPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SignInEmailPresenterFactory :
    Function2<Scope, ParametersHolder, SignInEmailPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): SignInEmailPresenter {
        return SignInEmailPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
