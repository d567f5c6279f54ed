/*
 * Builds a FilesPresenter by resolving a Context, FileRepository, ItemsSource, ResourceProvider,
 * FileSelection and Bundle from the Koin scope and passing them by name to a new presenter on each
 * call.
 */
package app.di

import android.content.Context
import android.os.Bundle
import status.FileSelection
import app.resources.ResourceProvider
import sources.ItemsSource
import app.files.FileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.galvivik.helper.files.FilesPresenter

internal class FilesPresenterFactory : (Scope, ParametersHolder) -> FilesPresenter {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FilesPresenter {
        val context = scope.get<Context>()
        val repository = scope.get<FileRepository>()
        val itemsSource = scope.get<ItemsSource>()
        val resourceProvider = scope.get<ResourceProvider>()
        val fileSelection = scope.get<FileSelection>()
        val intentExtras = scope.get<Bundle>()
        // ResourceProvider fills analyticsLogger, FileSelection fills downloadStatusSource and the
        // Bundle fills intentExtras; Koin's get throws unless the scope can resolve a Bundle.
        return FilesPresenter(
            context = context,
            fileRepository = repository,
            itemsSource = itemsSource,
            analyticsLogger = resourceProvider,
            downloadStatusSource = fileSelection,
            intentExtras = intentExtras,
        )
    }
}
