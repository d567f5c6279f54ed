/*
 * Declares an MvpPresenter holding only a FileSystemRepository, with no methods, and its empty
 * view interface.
 */
package net.galvivik.helper.feature.pdf

import filesystem.FileSystemRepository
import moxy.MvpPresenter
import moxy.MvpView

class PdfViewerPresenter(
    private val repository: FileSystemRepository
) : MvpPresenter<PdfViewerView>()

interface PdfViewerView : MvpView
