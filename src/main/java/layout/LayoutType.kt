/*
 * The two layouts a file list can take: linear and grid.
 */
package layout

enum class LayoutType { LINEAR, GRID }
