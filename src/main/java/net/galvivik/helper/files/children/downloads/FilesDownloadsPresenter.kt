/*
 * Holds the dependencies of the downloads tab; the presenter adds no logic of its own, and its
 * view declares no commands.
 */
package net.galvivik.helper.files.children.downloads

import android.content.Context
import app.downloads.DownloadsController
import app.files.DatabaseRepository
import app.resources.ResourceProvider
import app.storage.DownloadPathStore
import moxy.MvpPresenter
import moxy.MvpView
import sources.ItemsSource

class FilesDownloadsPresenter(
    private val context: Context,
    private val databaseRepository: DatabaseRepository,
    private val downloadsController: DownloadsController,
    private val resourceProvider: ResourceProvider,
    private val itemsSource: ItemsSource,
    private val downloadPathStore: DownloadPathStore
) : MvpPresenter<FilesDownloadsView>()

/**
 * No commands, so the presenter has nothing to send to the view.
 */
interface FilesDownloadsView : MvpView
