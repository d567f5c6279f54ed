/*
 * Moves files or folders into a target folder on the IO dispatcher. It tries a rename first and
 * falls back to a recursive copy followed by a delete. Paths that fail are left out of the emitted
 * list.
 */
package app.files

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Moves files and folders on disk.
 */
class FileMoveRepository(private val context: Context) {

    /**
     * Moves each path into targetFolder (rename, else copy and delete); emits the new paths.
     */
    fun move(paths: List<String>, targetFolder: String): Flow<List<String>> = flow {
        val moved = paths.mapNotNull { path ->
            val source = File(path)
            val target = File(targetFolder, source.name)
            when {
                // Skipped when the source is gone, the name is already taken in the target, or the
                // source and target are the same file.
                !source.exists() || target.exists() || source == target -> null
                source.renameTo(target) -> target.path
                source.copyRecursively(target) && source.deleteRecursively() -> target.path
                else -> null
            }
        }
        // Both the old and the new paths go to the media scanner, so each side of the move is
        // rescanned.
        MediaScannerConnection.scanFile(context, (paths + moved).toTypedArray(), null, null)
        emit(moved)
    }.flowOn(Dispatchers.IO)
}
