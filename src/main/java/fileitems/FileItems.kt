/*
 * Both row models, LinearFileItem and GridFileItem, implement FileItem with the same twelve
 * fields. Because they are separate data classes, equals, copy and hashCode work per class, so a
 * LinearFileItem never equals a GridFileItem holding the same values.
 */
package fileitems

/**
 * What a file-list row shows; LinearFileItem and GridFileItem differ only in the row layout.
 */
interface FileItem {
    val name: String
    val path: String
    val extension: String
    val date: Long
    val shortName: String
    val details: String
    val iconRes: Int
    val isMedia: Boolean
    val backgroundColorRes: Int
    val isSelected: Boolean
    val isSelectMode: Boolean
    val isOpened: Boolean
}

/**
 * Every field overrides FileItem, so a member added to the interface must be added here and in
 * GridFileItem.
 */
data class LinearFileItem(
    override val name: String,
    override val path: String,
    override val extension: String,
    override val date: Long,
    override val shortName: String,
    override val details: String,
    override val iconRes: Int,
    override val isMedia: Boolean,
    override val backgroundColorRes: Int,
    override val isSelected: Boolean,
    override val isSelectMode: Boolean,
    override val isOpened: Boolean,
) : FileItem

/**
 * It has the same fields in the same order as LinearFileItem, so the same constructor call builds
 * either one.
 */
data class GridFileItem(
    override val name: String,
    override val path: String,
    override val extension: String,
    override val date: Long,
    override val shortName: String,
    override val details: String,
    override val iconRes: Int,
    override val isMedia: Boolean,
    override val backgroundColorRes: Int,
    override val isSelected: Boolean,
    override val isSelectMode: Boolean,
    override val isOpened: Boolean,
) : FileItem
