/*
 * Six file-list orders: name, date or size, each ascending or descending.
 */
package sorting

enum class SortType { NAME_ASC, DATE_ASC, SIZE_ASC, NAME_DESC, DATE_DESC, SIZE_DESC }
