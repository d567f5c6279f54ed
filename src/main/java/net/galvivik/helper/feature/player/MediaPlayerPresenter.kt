/*
 * Declares an MvpPresenter built from a Context, the file repository, an ExoPlayer, player and
 * media helpers, resources, file selection, notifications, the clipboard helper and an argument
 * Bundle. It defines no methods, and the view interface it drives is empty.
 */
package net.galvivik.helper.feature.player

import android.content.Context
import android.os.Bundle
import app.clipboard.ClipboardHelper
import app.resources.ResourceProvider
import com.google.android.exoplayer2.ExoPlayer
import filesystem.FileSystemRepository
import media.MediaPlayerHelper
import moxy.MvpPresenter
import moxy.MvpView
import notifications.NotificationHelper
import player.PlayerInteractor
import status.FileSelection

class MediaPlayerPresenter(
    private val context: Context,
    private val repository: FileSystemRepository,
    private val exoPlayer: ExoPlayer,
    private val playerInteractor: PlayerInteractor,
    private val mediaPlayerHelper: MediaPlayerHelper,
    private val resourceProvider: ResourceProvider,
    private val fileSelection: FileSelection,
    private val notificationHelper: NotificationHelper,
    private val clipboardHelper: ClipboardHelper,
    private val bundle: Bundle
) : MvpPresenter<MediaPlayerView>()

interface MediaPlayerView : MvpView
