package net.galvivik.helper.files.search

import android.content.Context
import android.os.Bundle
import app.files.FileRepository
import app.resources.ResourceProvider
import app.storage.DownloadPathStore
import filesystem.FileSystemRepository
import gf.FileInteractor
import moxy.MvpPresenter
import moxy.MvpView
import sources.ItemsSource

class SearchPresenter(
    private val context: Context,
    private val repository: FileSystemRepository,
    private val resourceProvider: ResourceProvider,
    private val interactor: FileInteractor,
    private val downloadPathStore: DownloadPathStore,
    private val fileRepository: FileRepository,
    private val itemsSource: ItemsSource,
    private val intentExtras: Bundle
) : MvpPresenter<SearchView>()

interface SearchView : MvpView
