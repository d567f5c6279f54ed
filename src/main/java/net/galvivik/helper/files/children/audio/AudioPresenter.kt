/*
 * Fills the shared media list with audio files: it supplies the dependencies and resources the
 * base media presenter asks for and builds one row per file. A linear layout gets a row showing
 * the size and the date. Any other layout gets a grid tile showing the size only. isFileItem
 * recognises exactly the two row types that createFileItem builds.
 */
package net.galvivik.helper.files.children.audio

import android.content.Context
import app.files.DatabaseRepository
import app.files.SelectionSource
import app.resources.ResourceProvider
import app.ui.files.AudioLinearViewObject
import app.ui.files.GridFeatureViewObject
import com.example.savefromNew.R
import filesystem.FileEntry
import filesystem.FileSystemRepository
import formatting.TextFormatter
import layout.LayoutType
import media.MediaType
import net.galvivik.helper.files.common.BaseMediaPresenter
import sources.ItemsSource
import status.FileSelection

/**
 * Presenter for the audio tab: the base media list with audio rows.
 */
class AudioPresenter(
    private val context: Context,
    private val filesRepository: FileSystemRepository,
    private val itemsSource: ItemsSource,
    private val selectionSource: SelectionSource,
    private val downloadsSource: DatabaseRepository,
    private val analytics: ResourceProvider,
    private val selectionState: FileSelection
) : BaseMediaPresenter() {

    /**
     * Text shown when no audio files are found.
     */
    override val emptyTextRes: Int = R.string.media_no_audio_on_phone

    override fun getMediaType(): MediaType = MediaType.AUDIO

    override fun getMenuRes(): Int = 1

    /**
     * These getters hand the constructor's dependencies to BaseMediaPresenter, which asks for them
     * through these overrides.
     */
    override fun getContext() = context
    override fun getFileOpener() = filesRepository
    override fun getUpdatesSource() = itemsSource
    override fun getFilesStore() = selectionSource
    override fun getDownloadsSource() = downloadsSource
    override fun getAnalytics() = analytics

    /**
     * Selection is checked by path, so the same file keeps its selected look across layout
     * changes.
     */
    override fun createFileItem(file: FileEntry, layoutType: LayoutType, isNew: Boolean): Any {
        val isSelected = selectedIds.contains(file.path)
        // rowIcons picks the action icon, its color and the row background from the selection
        // state and layout. Text_primary is passed as the color used in this tab.
        val (actionIcon, actionColor, backgroundColor) = rowIcons(isSelected, layoutType, R.color.text_primary)
        // Both formatted strings are worked out up front, although the grid branch uses only the
        // size.
        val sizeText = TextFormatter.formatSize(file.size)
        val dateText = TextFormatter.formatDate(file.date)
        return if (layoutType == LayoutType.LINEAR) {
            AudioLinearViewObject(
                title = file.name,
                firstSubtitle = sizeText,
                secondSubtitle = dateText,
                isNew = isNew,
                actionIcon = actionIcon,
                actionColor = actionColor,
                backgroundColor = backgroundColor
            )
        } else {
            // Grid tiles get only the size as description, so the date is not shown in grid
            // layout.
            GridFeatureViewObject(
                title = file.name,
                description = sizeText,
                isNew = isNew,
                actionIcon = actionIcon,
                actionColor = actionColor,
                backgroundColor = backgroundColor
            )
        }
    }

    /**
     * This must match both types that createFileItem returns. A row of any other type would not
     * count as a file.
     */
    override fun isFileItem(item: Any): Boolean {
        return item is AudioLinearViewObject || item is GridFeatureViewObject
    }
}
