/*
 * Row model for the linear files list: display text, a new-item flag, and Android resource ids for
 * the action icon and colors.
 */
package app.ui.files

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class AudioLinearViewObject(
	val title: String,
	val firstSubtitle: String,
	val secondSubtitle: String,
	val isNew: Boolean,
	@DrawableRes val actionIcon: Int,
	@ColorRes val actionColor: Int,
	@ColorRes val backgroundColor: Int
) {

	// Hash and text list isNew last, after the resource ids.
	override fun hashCode(): Int {
		var result = title.hashCode()
		result = 31 * result + firstSubtitle.hashCode()
		result = 31 * result + secondSubtitle.hashCode()
		result = 31 * result + actionIcon
		result = 31 * result + actionColor
		result = 31 * result + backgroundColor
		// The flag is added last as 1 or 0, so two objects that differ only in isNew have hashes
		// exactly 1 apart.
		result = 31 * result + (if (isNew) 1 else 0)
		return result
	}

	override fun toString(): String {
		return "AudioLinearViewObject(title=$title, firstSubtitle=$firstSubtitle, " +
			"secondSubtitle=$secondSubtitle, actionIcon=$actionIcon, actionColor=$actionColor, " +
			"backgroundColor=$backgroundColor, isNew=$isNew)"
	}
}
