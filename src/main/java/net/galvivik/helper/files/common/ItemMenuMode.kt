package net.galvivik.helper.files.common

/**
 * Which item menu a media tab opens for a file.
 */
enum class ItemMenuMode {
    VIDEO,
    AUDIO,
    IMAGES
}
