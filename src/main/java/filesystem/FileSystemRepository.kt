package filesystem

/**
 * The list of files that the opener shows (the media tabs, the player and the viewers share one
 * instance): a media tab hands its list over before one of its files opens.
 */
class FileSystemRepository {

    var files: List<FileEntry> = emptyList()
        private set

    fun toOpen(files: List<FileEntry>) {
        this.files = files
    }
}
