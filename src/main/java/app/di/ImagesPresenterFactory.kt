/*
 * Builds an ImagesPresenter for Koin, resolving all seven constructor arguments from the scope by
 * type, in the constructor's parameter order.
 */
package app.di

import net.galvivik.helper.files.children.images.ImagesPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ImagesPresenterFactory :
    Function2<Scope, ParametersHolder, ImagesPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): ImagesPresenter {
        return ImagesPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
