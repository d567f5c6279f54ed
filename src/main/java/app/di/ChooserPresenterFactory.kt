/*
 * Creates a ChooserPresenter for Koin, resolving its three constructor arguments by type from the
 * given scope and ignoring the passed parameters.
 */
package app.di

import net.galvivik.helper.browser.chooser.ChooserPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChooserPresenterFactory :
    Function2<Scope, ParametersHolder, ChooserPresenter> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ChooserPresenter {
        return ChooserPresenter(scope.get(), scope.get(), scope.get())
    }
}
