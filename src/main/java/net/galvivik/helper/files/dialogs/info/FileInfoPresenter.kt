/*
 * Holds the dependencies of the file info dialog; the presenter adds no logic, and its view
 * declares no commands.
 */
package net.galvivik.helper.files.dialogs.info

import app.resources.ResourceProvider
import filesystem.FileSystemRepository
import moxy.MvpPresenter
import moxy.MvpView

class FileInfoPresenter(
    private val resourceProvider: ResourceProvider,
    private val repository: FileSystemRepository
) : MvpPresenter<FileInfoView>()

interface FileInfoView : MvpView
