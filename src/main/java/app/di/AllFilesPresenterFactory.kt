package app.di

import android.content.Context
import ec.ResourceProvider
import fc.FileSystemRepository
import he.FileNavigator
import sf.DownloadPathStore
import te.ItemsSource
import wh.a_2
import zh.d_2

/**
 * Builds a new AllFilesPresenter per call from six scope dependencies. Unlike FilesPresenter, it
 * is handed no Bundle.
 */
internal class AllFilesPresenterFactory : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val context = scope.get<Context>()
        val repository = scope.get<FileSystemRepository>()
        val fileNavigator = scope.get<FileNavigator>()
        val downloadPathStore = scope.get<DownloadPathStore>()
        val itemsSource = scope.get<ItemsSource>()
        val resourceProvider = scope.get<ResourceProvider>()
        // Named arguments keep each dependency on its matching parameter.
        return net.galvivik.helper.files.children.allfiles.AllFilesPresenter(
            context = context,
            repository = repository,
            fileNavigator = fileNavigator,
            downloadPathStore = downloadPathStore,
            itemsSource = itemsSource,
            resourceProvider = resourceProvider,
        )
    }
}
