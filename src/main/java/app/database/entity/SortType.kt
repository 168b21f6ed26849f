package app.database.entity

/** The order of a shopping list's rows, stored in shopping_list.sort_type as [value]. */
enum class SortType(val value: Int) {
    /** In the order the entries were added (list_entry.position). */
    ADDED(0),
    /** Grouped by category, then by position. */
    CATEGORY(1),
    /** By product name. */
    NAME(2);

    companion object {
        fun of(value: Int): SortType = entries.firstOrNull { it.value == value } ?: ADDED
    }
}
