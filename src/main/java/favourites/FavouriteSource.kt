package favourites

import eventsource.ShopScreen

/** Where on the search screen a favourite change was made, as the shop screen it is reported under. */
enum class FavouriteSource(val shopScreen: ShopScreen) {
    SEARCH_SCREEN(ShopScreen.BRAND_SCREEN),
    SEARCH_TUTORIAL(ShopScreen.BRAND_TUTORIAL),
}
