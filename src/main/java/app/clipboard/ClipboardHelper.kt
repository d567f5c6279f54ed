package app.clipboard

import android.content.Context

/**
 * Clipboard access for the player screen.
 */
class ClipboardHelper(private val context: Context)
