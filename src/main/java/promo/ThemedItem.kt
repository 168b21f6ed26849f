package promo

/**
 * A shopping list as the main screen shows it: its name, its icon type (the list's list_type,
 * the server's iconType) and a summary of its entries.
 */
data class ThemedItem(val id: Long, val name: String, val iconColor: Int, val itemsSummary: ItemsSummary) {

    /** The number of entries on the list and the text that tells it. */
    data class ItemsSummary(val count: Int, val text: String)
}
