package clicksource

/** Which gallery's shopping-list button was clicked. */
enum class FabClickSource(val value: String) { SEARCH_FAB("search_fab"), SUBSCRIBED_FAB("subscribed_fab") }
