/*
 * Creates an ImageViewerPresenter from two arguments resolved by type from the Koin scope; nothing
 * is taken from the passed params.
 */
package app.di

import net.galvivik.helper.files.children.images.imageviewer.ImageViewerPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ImageViewerPresenterFactory :
    Function2<Scope, ParametersHolder, ImageViewerPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): ImageViewerPresenter {
        return ImageViewerPresenter(scope.get(), scope.get())
    }
}
