/*
 * Builds a FileMoveToPresenter for Koin by resolving a Context, FileMoveRepository, FileNavigator,
 * DownloadPathStore and a Bundle from the scope, then passing them by name to a new presenter on
 * each call.
 */
package app.di

import android.content.Context
import android.os.Bundle
import app.navigation.FileNavigator
import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter
import app.storage.DownloadPathStore
import app.files.FileMoveRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FileMoveToPresenterFactory : (Scope, ParametersHolder) -> FileMoveToPresenter {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FileMoveToPresenter {
        val context = scope.get<Context>()
        val fileMoveRepository = scope.get<FileMoveRepository>()
        val fileNavigator = scope.get<FileNavigator>()
        val downloadPathStore = scope.get<DownloadPathStore>()
        // The Bundle becomes intentExtras; Koin's get throws unless the scope can resolve one.
        val intentExtras = scope.get<Bundle>()
        return FileMoveToPresenter(
            context = context,
            fileMoveRepository = fileMoveRepository,
            fileNavigator = fileNavigator,
            downloadPathStore = downloadPathStore,
            intentExtras = intentExtras,
        )
    }
}
