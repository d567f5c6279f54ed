/*
 * Koin definition that builds a PlayerMenuPresenter from the scope's PlayerInteractor,
 * PlayerMenuInteractor, ResourceProvider and Bundle.
 */
package app.di2

import android.os.Bundle

import net.galvivik.helper.feature.player.menu.PlayerMenuPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import player.PlayerInteractor
import player.PlayerMenuInteractor

import app.resources.ResourceProvider

class PlayerMenuPresenterDefinition : (Scope, ParametersHolder) -> PlayerMenuPresenter {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlayerMenuPresenter {
        // The Bundle must come from the scope itself because parametersHolder is ignored, and
        // arguments follow the constructor's positional order.
        return PlayerMenuPresenter(
            scope.get<PlayerInteractor>(),
            scope.get<PlayerMenuInteractor>(),
            scope.get<ResourceProvider>(),
            scope.get<Bundle>()
        )
    }
}
