package de

/**
 * One entry of the all-files path stack; the root entry has an empty path.
 */
data class PathItem(val path: String)
