/*
 * Formats a byte count and an epoch-millisecond date for display in the default locale.
 */
package formatting

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Texts of the media rows: file size ("1.5 MB") and date ("16.12.2026").
 */
object TextFormatter {

    private val units = listOf("B", "KB", "MB", "GB", "TB")

    fun formatSize(bytes: Long): String {
        var value = bytes.coerceAtLeast(0L).toDouble()
        var unit = 0
        // Divides by 1024 while the value is at least 1024 and below TB, so 1536 bytes gives 1.5
        // KB; a negative count is treated as 0.
        while (value >= 1024.0 && unit < units.lastIndex) {
            value /= 1024.0
            unit++
        }
        // Plain bytes print as a whole number, larger units with one decimal.
        return if (unit == 0) {
            "${value.toLong()} ${units[unit]}"
        } else {
            String.format(Locale.getDefault(), "%.1f %s", value, units[unit])
        }
    }

    fun formatDate(millis: Long): String {
        return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(millis))
    }
}
