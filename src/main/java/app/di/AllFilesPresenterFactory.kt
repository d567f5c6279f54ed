/*
 * Builds an AllFilesPresenter for Koin: invoke resolves six dependencies from the given scope,
 * then passes them by name to the constructor, so each call returns a new presenter. The scope
 * must be able to resolve every requested type, since Koin's get throws when a definition is
 * missing.
 */
package app.di

import android.content.Context
import app.resources.ResourceProvider
import filesystem.FileSystemRepository
import app.navigation.FileNavigator
import app.storage.DownloadPathStore
import sources.ItemsSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.galvivik.helper.files.children.allfiles.AllFilesPresenter

internal class AllFilesPresenterFactory : (Scope, ParametersHolder) -> AllFilesPresenter {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AllFilesPresenter {
        val context = scope.get<Context>()
        val repository = scope.get<FileSystemRepository>()
        val fileNavigator = scope.get<FileNavigator>()
        val downloadPathStore = scope.get<DownloadPathStore>()
        val itemsSource = scope.get<ItemsSource>()
        val resourceProvider = scope.get<ResourceProvider>()
        // The ResourceProvider fills the analytics parameter.
        return AllFilesPresenter(
            context = context,
            fileRepository = repository,
            fileNavigator = fileNavigator,
            downloadPathStore = downloadPathStore,
            itemsSource = itemsSource,
            analytics = resourceProvider,
        )
    }
}
