/*
 * Builds a DisableAdsPresenter for Koin, resolving its one constructor dependency from the scope
 * by type; any passed parameters are ignored.
 */
package app.di

import net.galvivik.helper.subscription.disableads.DisableAdsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DisableAdsPresenterFactory : Function2<Scope, ParametersHolder, DisableAdsPresenter> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): DisableAdsPresenter {
        return DisableAdsPresenter(
            scope.get()
        )
    }
}
