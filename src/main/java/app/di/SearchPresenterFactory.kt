/*
 * Builds a SearchPresenter from eight dependencies resolved from the Koin scope, including both a
 * FileSystemRepository and a FileRepository as separate arguments, and returns a new presenter on
 * each call.
 */
package app.di

import android.content.Context
import android.os.Bundle
import app.resources.ResourceProvider
import filesystem.FileSystemRepository
import gf.FileInteractor
import net.galvivik.helper.files.search.SearchPresenter
import app.storage.DownloadPathStore
import sources.ItemsSource
import app.files.FileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SearchPresenterFactory : (Scope, ParametersHolder) -> SearchPresenter {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SearchPresenter {
        val context = scope.get<Context>()
        // The FileSystemRepository goes in as repository and the FileRepository as fileRepository.
        val repository = scope.get<FileSystemRepository>()
        val resourceProvider = scope.get<ResourceProvider>()
        val interactor = scope.get<FileInteractor>()
        val downloadPathStore = scope.get<DownloadPathStore>()
        val fileRepository = scope.get<FileRepository>()
        val itemsSource = scope.get<ItemsSource>()
        // Koin's get throws unless the scope can resolve a Bundle, which becomes intentExtras; the
        // gets run in order, so an earlier missing type throws first.
        val intentExtras = scope.get<Bundle>()
        return SearchPresenter(
            context = context,
            repository = repository,
            resourceProvider = resourceProvider,
            interactor = interactor,
            downloadPathStore = downloadPathStore,
            fileRepository = fileRepository,
            itemsSource = itemsSource,
            intentExtras = intentExtras,
        )
    }
}
