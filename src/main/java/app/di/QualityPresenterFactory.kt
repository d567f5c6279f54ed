/*
 * Creates a QualityPresenter for Koin, resolving its six constructor arguments by type from the
 * scope and ignoring params.
 */
package app.di

import net.galvivik.helper.browser.quality.QualityPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class QualityPresenterFactory :
    Function2<Scope, ParametersHolder, QualityPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): QualityPresenter {
        return QualityPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
