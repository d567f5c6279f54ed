/*
 * Creates a SettingsPresenter whose two dependencies come from the invoking Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.resources.ResourceProvider
import app.storage.DownloadPathStore
import net.galvivik.helper.browser.settings.SettingsPresenter

class SettingsPresenterFactory : Function2<Scope, ParametersHolder, SettingsPresenter> {
    /**
     * The scope's ResourceProvider is passed as the analytics argument, alongside the
     * DownloadPathStore.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsPresenter = SettingsPresenter(
        analytics = scope.get<ResourceProvider>(),
        downloadPathStore = scope.get<DownloadPathStore>()
    )
}
