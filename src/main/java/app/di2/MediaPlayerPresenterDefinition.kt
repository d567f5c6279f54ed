/*
 * Koin definition that assembles a MediaPlayerPresenter from ten dependencies taken from the
 * scope, including the player, file system, notification, clipboard and resource helpers and a
 * Bundle.
 */
package app.di2

import android.content.Context
import android.os.Bundle

import com.google.android.exoplayer2.ExoPlayer

import filesystem.FileSystemRepository

import app.clipboard.ClipboardHelper
import notifications.NotificationHelper

import media.MediaPlayerHelper

import net.galvivik.helper.feature.player.MediaPlayerPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import player.PlayerInteractor

import app.resources.ResourceProvider

import status.FileSelection

class MediaPlayerPresenterDefinition : (Scope, ParametersHolder) -> MediaPlayerPresenter {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MediaPlayerPresenter {
        // Arguments are positional, so their order must match the MediaPlayerPresenter
        // constructor; each scope.get fails if the scope has no binding for that type, and
        // parametersHolder is never read.
        return MediaPlayerPresenter(
            scope.get<Context>(),
            scope.get<FileSystemRepository>(),
            scope.get<ExoPlayer>(),
            scope.get<PlayerInteractor>(),
            scope.get<MediaPlayerHelper>(),
            scope.get<ResourceProvider>(),
            scope.get<FileSelection>(),
            scope.get<NotificationHelper>(),
            scope.get<ClipboardHelper>(),
            scope.get<Bundle>()
        )
    }
}
