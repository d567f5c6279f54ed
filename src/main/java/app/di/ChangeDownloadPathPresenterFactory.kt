/*
 * Creates a ChangeDownloadPathPresenter whose Context, ResourceProvider and DownloadPathStore are
 * all resolved from the invoking Koin scope.
 */
package app.di

import android.content.Context
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.resources.ResourceProvider
import app.storage.DownloadPathStore
import net.galvivik.helper.browser.settings.download_path.ChangeDownloadPathPresenter

class ChangeDownloadPathPresenterFactory : Function2<Scope, ParametersHolder, ChangeDownloadPathPresenter> {
    /**
     * A Context definition must be reachable from this scope; without one, scope.get throws and no
     * presenter is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangeDownloadPathPresenter =
        ChangeDownloadPathPresenter(
            context = scope.get<Context>(),
            resourceProvider = scope.get<ResourceProvider>(),
            downloadPathStore = scope.get<DownloadPathStore>()
        )
}
