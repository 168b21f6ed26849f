package analytics

/** Where on the main screen a shopping list was opened from; sent as the event's "source". */
enum class ShoppingListOpenSource(val value: String) {
    MAIN_FAB("main_fab"),
    MAIN_FEED("main_feed"),
}
