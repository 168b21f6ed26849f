package leaflet

/** Where a leaflet page (and what is added to a list from it) was opened from. */
enum class LeafletType {
    LEAFLET,
    SEARCH_LEAFLET,
    SUBSCRIBED_LEAFLET,
    SEARCH_PRODUCT_OFFER_CARD,
    SEARCH_SIMILAR_PRODUCT_OFFER_CARD,
    SIMILAR,
    DEEPLINK,
}
