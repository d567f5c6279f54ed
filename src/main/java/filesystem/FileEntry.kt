package filesystem

import java.io.File

/**
 * One file or folder on disk. name has no extension; a folder has an empty extension.
 */
data class FileEntry(
    val name: String,
    val path: String,
    val extension: String,
    val size: Long,
    val date: Long,
    val modified: Long,
) {
    val id get() = path
    val title get() = name
    val format get() = extension
}

fun File.toFileEntry(): FileEntry = FileEntry(
    name = if (isDirectory) name else nameWithoutExtension,
    path = path,
    extension = if (isDirectory) "" else extension,
    size = if (isDirectory) 0L else length(),
    date = lastModified(),
    modified = lastModified(),
)
