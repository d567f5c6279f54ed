/*
 * Fills the shared media list with image files: it supplies the dependencies the base media
 * presenter asks for and builds a list row or a grid tile per file. Both kinds of item carry the
 * path as their id, along with the size and the date. Grid tiles also switch their overlay color
 * with the selection. isFileItem recognises exactly the two item types that createFileItem builds.
 */
package net.galvivik.helper.files.children.images

import android.content.Context
import app.files.DatabaseRepository
import app.files.SelectionSource
import app.resources.ResourceProvider
import com.example.savefromNew.R
import filesystem.FileEntry
import filesystem.FileSystemRepository
import formatting.TextFormatter
import items.GridItem
import items.ListItem
import layout.LayoutType
import media.MediaType
import net.galvivik.helper.files.common.BaseMediaPresenter
import sources.ItemsSource
import status.FileSelection

/**
 * Presenter for the images tab: the base media list with the same rows as the video tab.
 */
class ImagesPresenter(
    private val context: Context,
    private val filesRepository: FileSystemRepository,
    private val itemsSource: ItemsSource,
    private val selectionSource: SelectionSource,
    private val downloadsSource: DatabaseRepository,
    private val analytics: ResourceProvider,
    private val selectionState: FileSelection
) : BaseMediaPresenter() {

    /**
     * Text shown when no images are found.
     */
    override val emptyTextRes: Int = R.string.media_no_images_on_phone

    override fun getMediaType(): MediaType = MediaType.IMAGES

    override fun getMenuRes(): Int = 1

    /**
     * These getters hand the constructor's dependencies to BaseMediaPresenter through its
     * overrides.
     */
    override fun getContext() = context
    override fun getFileOpener() = filesRepository
    override fun getUpdatesSource() = itemsSource
    override fun getFilesStore() = selectionSource
    override fun getDownloadsSource() = downloadsSource
    override fun getAnalytics() = analytics

    override fun createFileItem(file: FileEntry, layoutType: LayoutType, isNew: Boolean): Any {
        // Selection is keyed by path, the same value that each item uses as its id.
        val isSelected = selectedIds.contains(file.path)
        // The "more" icon, its tint and its background come from rowIcons, with files_grid_text
        // passed as this tab's color.
        val (moreRes, moreTint, moreBackground) = rowIcons(isSelected, layoutType, R.color.files_grid_text)
        val sizeText = TextFormatter.formatSize(file.size)
        val dateText = TextFormatter.formatDate(file.date)
        return if (layoutType == LayoutType.LINEAR) {
            // In a linear layout the item is a list row with the size and the date.
            ListItem(
                id = file.path,
                title = file.name,
                sizeText = sizeText,
                creationDate = dateText,
                ivMoreRes = moreRes,
                ivMoreTint = moreTint,
                ivMoreBackground = moreBackground,
                isNewFile = isNew
            )
        } else {
            // Any layout other than LINEAR gets a grid tile.
            GridItem(
                id = file.path,
                title = file.name,
                sizeText = sizeText,
                creationDate = dateText,
                ivMoreRes = moreRes,
                ivMoreTint = moreTint,
                ivMoreBackground = moreBackground,
                overlayBackground = if (isSelected) {
                    // A selected tile gets the selected overlay color. Otherwise the usual dimmer
                    // overlay sits over the image.
                    R.color.files_grid_description_selected
                } else {
                    R.color.background_dimmer
                },
                isNewFile = isNew
            )
        }
    }

    /**
     * This must match both types that createFileItem returns, or image rows would not count as
     * files.
     */
    override fun isFileItem(item: Any): Boolean {
        return item is GridItem || item is ListItem
    }
}
