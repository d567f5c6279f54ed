package files.adapter

import androidx.annotation.StringRes

/**
 * A section header of a media tab; the adapter shows its text.
 */
data class HeaderItem(@StringRes val titleRes: Int)
