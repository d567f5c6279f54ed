package net.galvivik.helper.files.common

/**
 * SELECT: plain list; EDIT: files are being selected (share/delete offered); MORE: selection
 * without the share/delete actions.
 */
enum class SelectionMode {
    SELECT,
    EDIT,
    MORE
}
