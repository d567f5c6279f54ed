/*
 * Creates a DownloadsMenuPresenter from a DownloadsController and an Android Bundle, both resolved
 * by type from the invoking Koin scope.
 */
package app.di

import android.os.Bundle
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.downloads.DownloadsController
import net.galvivik.helper.files.downloads.menu.DownloadsMenuPresenter

class DownloadsMenuPresenterFactory : Function2<Scope, ParametersHolder, DownloadsMenuPresenter> {
    /**
     * The Bundle also comes from the scope, not from parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadsMenuPresenter =
        DownloadsMenuPresenter(
            downloadsController = scope.get<DownloadsController>(),
            bundle = scope.get<Bundle>()
        )
}
