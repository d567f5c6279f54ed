/*
 * Classifies a file extension, ignoring case, as video, audio or image using the MediaType
 * extension sets, or as a document using the fixed list; media means any one of the three.
 */
package filetypes

import media.MediaType

private val DOCUMENTS = setOf("pdf", "doc", "docx", "txt", "rtf", "odt", "xls", "xlsx", "ppt", "pptx", "csv")

fun String.isVideo(): Boolean = lowercase() in MediaType.VIDEO.extensions
fun String.isAudio(): Boolean = lowercase() in MediaType.AUDIO.extensions
fun String.isImage(): Boolean = lowercase() in MediaType.IMAGES.extensions
fun String.isMedia(): Boolean = isVideo() || isAudio() || isImage()
fun String.isDocument(): Boolean = lowercase() in DOCUMENTS
