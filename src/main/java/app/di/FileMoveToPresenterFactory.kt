package app.di

import android.content.Context
import android.os.Bundle
import app.navigation.FileNavigator
import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter
import app.storage.DownloadPathStore
import app.files.FileMoveRepository
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

/**
 * Builds a new FileMoveToPresenter per call. It takes FileMoveRepository, FileNavigator and
 * DownloadPathStore, and the scope's Bundle becomes intentExtras.
 */
internal class FileMoveToPresenterFactory : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val context = scope.get<Context>()
        val fileMoveRepository = scope.get<FileMoveRepository>()
        val fileNavigator = scope.get<FileNavigator>()
        val downloadPathStore = scope.get<DownloadPathStore>()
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
