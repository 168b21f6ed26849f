package app.gallery

/** Where a leaflet gallery was opened from; passed between screens by [name]. */
enum class GalleryType {
    LEAFLET,
    SHOPPING_LIST,
    SEARCH,
    PRODUCT,
    SUBSCRIPTION_OFFER
}
