/*
 * Creates a TutorialPresenter with its single dependency resolved by type from the Koin scope.
 */
package app.di

import net.galvivik.helper.browser.tutorial.TutorialPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TutorialPresenterFactory :
    Function2<Scope, ParametersHolder, TutorialPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): TutorialPresenter {
        return TutorialPresenter(scope.get())
    }
}
