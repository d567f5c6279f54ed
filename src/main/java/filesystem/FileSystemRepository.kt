package filesystem

import android.content.Context

/**
 * Remembers which files were opened, so they no longer count as new.
 */
class FileSystemRepository(context: Context) {

    private val preferences = context.getSharedPreferences("opened_files", Context.MODE_PRIVATE)

    fun toOpen(files: List<FileEntry>) {
        preferences.edit()
            .putStringSet(KEY_OPENED, openedPaths() + files.map { it.path })
            .apply()
    }

    fun openedPaths(): Set<String> = preferences.getStringSet(KEY_OPENED, null).orEmpty()

    private companion object {
        const val KEY_OPENED = "opened_paths"
    }
}
