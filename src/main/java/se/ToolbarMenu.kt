package se

import androidx.annotation.DrawableRes

/**
 * The toolbar a media tab asks for: navigation icon (null = none), title, the visible action ids
 * and the menu resource they come from.
 */
data class ToolbarMenu(
    @DrawableRes val icon: Int?,
    val title: String,
    val menu: List<Int>,
    val menuRes: Int
)
