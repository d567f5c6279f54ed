package badges

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A tab badge: none, or a number.
 */
sealed class BadgeState : Parcelable {
    @Parcelize
    object Empty : BadgeState()

    @Parcelize
    data class Count(val count: Int) : BadgeState()
}
