/*
 * Builds an OnBoardingPresenter from three dependencies, each resolved from the scope by its
 * constructor parameter's type; the passed ParametersHolder is not used.
 */
package app.di

import net.galvivik.helper.onboarding.OnBoardingPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OnBoardingPresenterFactory : Function2<Scope, ParametersHolder, OnBoardingPresenter> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): OnBoardingPresenter {
        return OnBoardingPresenter(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
