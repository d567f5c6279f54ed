package app.di

import kotlin.jvm.internal.Lambda
import net.galvivik.helper.browser.tutorial.TutorialPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TutorialPresenterFactory : Lambda<TutorialPresenter>(2),
    Function2<Scope, ParametersHolder, TutorialPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): TutorialPresenter {
        // A single dependency resolved from the scope; no caller parameters are used.
        return TutorialPresenter(scope.get())
    }
}
