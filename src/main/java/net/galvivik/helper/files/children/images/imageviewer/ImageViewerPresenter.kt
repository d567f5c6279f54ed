/*
 * Holds the dependencies of the image viewer; the presenter adds no logic, and its view declares
 * no commands.
 */
package net.galvivik.helper.files.children.images.imageviewer

import app.resources.ResourceProvider
import filesystem.FileSystemRepository
import moxy.MvpPresenter
import moxy.MvpView

class ImageViewerPresenter(
    private val repository: FileSystemRepository,
    private val resourceProvider: ResourceProvider
) : MvpPresenter<ImageViewerView>()

interface ImageViewerView : MvpView
