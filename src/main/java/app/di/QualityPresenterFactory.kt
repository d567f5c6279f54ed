package app.di

import kotlin.jvm.internal.Lambda
import net.galvivik.helper.browser.quality.QualityPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class QualityPresenterFactory : Lambda<QualityPresenter>(2),
    Function2<Scope, ParametersHolder, QualityPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): QualityPresenter {
        // Six dependencies resolved by type at creation; the definition parameters play no part.
        return QualityPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
