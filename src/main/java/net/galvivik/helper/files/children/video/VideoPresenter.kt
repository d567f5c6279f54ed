/*
 * Drives the video list screen: it builds a list or grid row for each video file, tracks a
 * selection by file path, and converts the selected videos in a background WorkManager job.
 * Conversion starts only after a rewarded ad reports a reward; one fragment result asks the view
 * to show that ad, and another enters EDIT selection. Conversion progress arrives through a shared
 * state flow, which swaps the bottom bar for a progress indicator. Flows collected in
 * onFirstViewAttach live in presenterScope.
 */
package net.galvivik.helper.files.children.video

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import ads.Advertising
import app.resources.ResourceProvider
import com.example.savefromNew.R
import app.work.DataState
import filesystem.FileEntry
import filesystem.FileSystemRepository
import formatting.TextFormatter
import items.GridItem
import items.ListItem
import layout.LayoutType
import media.MediaType
import moxy.presenterScope
import net.galvivik.helper.files.common.BaseMediaPresenter
import net.galvivik.helper.files.common.SelectionMode
import net.galvivik.helper.lib.convert.ConvertWorker
import results.handleFragmentResults
import app.files.DatabaseRepository
import sources.ItemsSource
import app.files.SelectionSource
import status.DownloadStatus
import status.FileSelection
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

class VideoPresenter(
    private val context: Context,
    private val filesRepository: FileSystemRepository,
    private val itemsSource: ItemsSource,
    private val conversionState: DataState,
    private val selectionSource: SelectionSource,
    private val downloadsSource: DatabaseRepository,
    private val analytics: ResourceProvider,
    private val selectionState: FileSelection,
    private val workManager: WorkManager,
    val advertising: Advertising
) : BaseMediaPresenter() {

    override val emptyTextRes: Int = R.string.files_no_videos_on_phone

    override fun getMediaType(): MediaType = MediaType.VIDEO

    override fun getMenuRes(): Int = 1

    override fun getContext() = context
    override fun getFileOpener() = filesRepository
    override fun getUpdatesSource() = itemsSource
    override fun getFilesStore() = selectionSource
    override fun getDownloadsSource() = downloadsSource
    override fun getAnalytics() = analytics

    override fun createFileItem(
        file: FileEntry,
        layoutType: LayoutType,
        isNew: Boolean
    ): Any {
        val sizeText = TextFormatter.formatSize(file.size)
        val creationDateText = TextFormatter.formatDate(file.date)
        // The file path is both the item id and the selection key, so two entries with the same
        // path share one selected state.
        val isSelected = selectedIds.contains(file.path)

        // These values reach finalIcon only in SELECT mode: a linear layout gets the vertical
        // overflow icon with primary text tint, any other layout gets the horizontal one with grid
        // text tint.
        val (iconRes, iconTint, iconBackground) = when {
            selectionMode != SelectionMode.SELECT -> Triple(
                R.drawable.ic_files_item_unselected,
                R.color.files_checkbox_disable,
                R.color.background_cards
            )
            layoutType != LayoutType.LINEAR -> Triple(
                R.drawable.ic_app_overflow_horizontal,
                R.color.files_grid_text,
                R.color.background_cards
            )
            else -> Triple(
                R.drawable.ic_app_overflow,
                R.color.text_primary,
                R.color.background_cards
            )
        }

        // Checkbox look for the row, chosen by whether its path is in selectedIds.
        val selectedIconRes = if (isSelected) {
            Triple(
                R.drawable.ic_files_item_selected,
                R.color.primary,
                R.color.background_selected
            )
        } else {
            Triple(
                R.drawable.ic_files_item_unselected,
                R.color.files_checkbox_disable,
                R.color.background_cards
            )
        }

        // Outside SELECT mode the row shows the checkbox; in SELECT mode it shows the overflow
        // icon. Example: EDIT mode with the file selected gives ic_files_item_selected tinted
        // primary on background_selected.
        val finalIcon = if (selectionMode != SelectionMode.SELECT) selectedIconRes else Triple(
            iconRes,
            iconTint,
            iconBackground
        )

        // LINEAR gives a ListItem; every other layout type gives a GridItem, which adds an overlay
        // colour.
        return if (layoutType == LayoutType.LINEAR) {
            ListItem(
                id = file.path,
                title = file.name,
                sizeText = sizeText,
                creationDate = creationDateText,
                ivMoreRes = finalIcon.first,
                ivMoreTint = finalIcon.second,
                ivMoreBackground = finalIcon.third,
                isNewFile = isNew
            )
        } else {
            val overlayBackground = if (isSelected) {
                R.color.files_grid_description_selected
            } else {
                R.color.background_dimmer
            }
            GridItem(
                id = file.path,
                title = file.name,
                sizeText = sizeText,
                creationDate = creationDateText,
                ivMoreRes = finalIcon.first,
                ivMoreTint = finalIcon.second,
                ivMoreBackground = finalIcon.third,
                overlayBackground = overlayBackground,
                isNewFile = isNew
            )
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Only true reward events start work; enqueueConvertWork runs first so it reads
        // selectedIds before selection mode is left.
        advertising.rewardEvents()
            .filter { it }
            .onEach {
                enqueueConvertWork()
                disableSelectMode()
            }
            .launchIn(presenterScope)

        conversionState.observeState()
            .onEach {
                // Progress hides the bottom bar and shows progress; Done restores the bar; any
                // other state changes nothing.
                if (it is DataState.Progress) {
                    viewState.setProgressVisible(true)
                    viewState.setBottomBarVisible(false)
                    viewState.updateProgress(it)
                } else if (it is DataState.Done) {
                    viewState.setProgressVisible(false)
                    viewState.setBottomBarVisible(true)
                }
            }
            .launchIn(presenterScope)

        // Each request key maps to its handler; the registrar set here attaches listeners by
        // casting viewState to FragmentResultApi.
        handleFragmentResults {
            setResultListener("request_key_video_enable_convert_mode", EnableConvertModeHandler(this@VideoPresenter))
            setResultListener("request_key_video_show_rewarded", ShowRewardedHandler(this@VideoPresenter))
            registrar = FragmentResultBinder(viewState)
        }
    }

    override fun disableSelectMode() {
        // Reads the current status once. The bottom bar comes back only when leaving multi-select
        // while the status is not ACTIVE.
        selectionState.status
            .take(1)
            .onEach {
                if (it != DownloadStatus.ACTIVE && selectionMode == SelectionMode.EDIT) {
                    viewState.setBottomBarVisible(true)
                }

                // The base method runs inside this collector, after the check above, so it waits
                // for the first status; if status emits nothing, it never runs.
                super.disableSelectMode()
            }
            .launchIn(presenterScope)
    }

    override fun isFileItem(item: Any): Boolean {
        // Only GridItem and ListItem count as file items; any other item type returns false.
        return item is GridItem || item is ListItem
    }

    private fun enqueueConvertWork() {
        // An empty selection schedules nothing and logs no event.
        if (selectedIds.isNotEmpty()) {
            // Selected paths travel to the worker as a string array under input_paths.
            val inputData = Data.Builder()
                .put(
                    "input_paths",
                    selectedIds.toTypedArray()
                )
                .build()

            val work = OneTimeWorkRequestBuilder<ConvertWorker>()
                .setInputData(inputData)
                .build()

            // REPLACE cancels any unfinished work under this unique name and runs the new request
            // instead, so only the latest selection converts.
            workManager.beginUniqueWork(
                "convert_unique_work",
                ExistingWorkPolicy.REPLACE,
                work
            ).enqueue()

            // Logged once per scheduled request, with no parameters.
            analytics.logEvent("files_video_convert_to_mp3", emptyMap())
        }
    }
}
