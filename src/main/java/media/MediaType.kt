package media

/**
 * The media tabs of the files screen. SelectionSource lists the files of each type by extension.
 */
enum class MediaType(val extensions: Set<String>) {
    VIDEO(setOf("mp4", "m4v", "mkv", "webm", "3gp", "avi", "mov", "flv", "ts")),
    AUDIO(setOf("mp3", "m4a", "aac", "wav", "ogg", "oga", "opus", "flac", "wma", "amr")),
    IMAGES(setOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif"))
}
