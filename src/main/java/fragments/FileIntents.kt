package fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/**
 * A content URI for the file at [path], through the app's FileProvider ("<package>.provider").
 */
fun Context.fileUri(path: String): Uri = FileProvider.getUriForFile(this, "$packageName.provider", File(path))

/**
 * Views the file at [path] with an app for its type.
 */
fun Context.viewFileIntent(path: String): Intent = Intent(Intent.ACTION_VIEW)
    .setDataAndType(
        fileUri(path),
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(path).extension.lowercase()) ?: "*/*"
    )
    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

/**
 * Shares the files at [paths].
 */
fun Context.shareFilesIntent(paths: List<String>): Intent = Intent(Intent.ACTION_SEND_MULTIPLE)
    .setType("*/*")
    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(paths.map(::fileUri)))
    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
