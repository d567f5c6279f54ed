package app.di

import android.content.Context
import android.os.Bundle
import status.FileSelection
import app.resources.ResourceProvider
import sources.ItemsSource
import app.files.FileRepository
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

/**
 * Builds a new FilesPresenter on every call.
 */
internal class FilesPresenterFactory : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val context = scope.get<Context>()
        val repository = scope.get<FileRepository>()
        val itemsSource = scope.get<ItemsSource>()
        val resourceProvider = scope.get<ResourceProvider>()
        val fileSelection = scope.get<FileSelection>()
        // The Bundle taken from scope is handed over as the presenter's intentExtras.
        val intentExtras = scope.get<Bundle>()
        // Named arguments keep each value on its matching parameter even if the constructor order
        // changes.
        return net.galvivik.helper.files.FilesPresenter(
            context = context,
            fileRepository = repository,
            flowSource = itemsSource,
            analyticsLogger = resourceProvider,
            downloadStatusSource = fileSelection,
            args = intentExtras,
        )
    }
}
