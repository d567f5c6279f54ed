package filetypes

private val VIDEO = setOf("mp4", "mkv", "webm", "3gp", "avi", "mov")
private val AUDIO = setOf("mp3", "m4a", "aac", "wav", "ogg", "flac", "opus")
private val IMAGES = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic")
private val DOCUMENTS = setOf("pdf", "doc", "docx", "txt", "rtf", "odt", "xls", "xlsx", "ppt", "pptx", "csv")

fun String.isVideo(): Boolean = lowercase() in VIDEO
fun String.isAudio(): Boolean = lowercase() in AUDIO
fun String.isImage(): Boolean = lowercase() in IMAGES
fun String.isMedia(): Boolean = isVideo() || isAudio() || isImage()
fun String.isDocument(): Boolean = lowercase() in DOCUMENTS
