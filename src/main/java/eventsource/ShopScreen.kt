package eventsource

/** The screen a favourite change comes from, carried as its source name in events and work data. */
enum class ShopScreen(val source: String) {
    BRAND_SCREEN("brand_screen"),
    BRAND_TUTORIAL("brand_tutorial"),
    FAVOURITES_SCREEN("favourites_screen"),
    CELL_WITH_LOGOTYPES("cell_with_logotypes");

    companion object {
        fun fromSource(source: String): ShopScreen? = entries.firstOrNull { it.source == source }
    }
}
