package app.work

import android.os.Parcelable
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.parcelize.Parcelize
import net.galvivik.helper.lib.convert.ConvertWorker

/**
 * The state of the video-to-audio conversion, read from the unique work "convert_unique_work".
 */
class DataState(private val workManager: WorkManager) {

    sealed interface State

    /**
     * The conversion runs: data says which file of how many.
     */
    data class Progress(val data: ConvertData) : State

    /**
     * The last conversion ended (succeeded, failed or was cancelled).
     */
    object Done : State

    @Parcelize
    data class ConvertData(
        val current: Int,
        val total: Int,
        val percent: Int
    ) : Parcelable

    /**
     * Emits Progress while the work is enqueued or running and Done once it has finished; nothing
     * while no conversion was ever enqueued.
     */
    fun observeState(): Flow<State> =
        workManager.getWorkInfosForUniqueWorkFlow(ConvertWorker.UNIQUE_WORK_NAME)
            .mapNotNull { infos -> infos.firstOrNull()?.let(::toState) }
            .distinctUntilChanged()

    private fun toState(info: WorkInfo): State? = when (info.state) {
        WorkInfo.State.ENQUEUED,
        WorkInfo.State.BLOCKED,
        WorkInfo.State.RUNNING -> {
            val total = info.progress.getInt(ConvertWorker.KEY_PROGRESS_TOTAL, 0)
            val current = info.progress.getInt(ConvertWorker.KEY_PROGRESS_CURRENT, 0)
            val percent = if (total > 0) current * 100 / total else 0
            Progress(ConvertData(current, total, percent))
        }
        WorkInfo.State.SUCCEEDED,
        WorkInfo.State.FAILED,
        WorkInfo.State.CANCELLED -> Done
    }
}
