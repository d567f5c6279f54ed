package net.galvivik.helper.files.common

/**
 * Sent by the adapter as the name under "click_action" in an item payload.
 */
enum class ClickAction {
    DO_ITEM_ACTION,
    ITEM_MENU_ACTION,
    CHECKBOX_ACTION
}
