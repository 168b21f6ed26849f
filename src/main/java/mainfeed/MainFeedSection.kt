/*
 * Sections of the main feed; each MainFeedState subtype names one of these.
 */
package mainfeed

enum class MainFeedSection {
    SHOPPING_LIST,
    LOYALTY_CARDS,
    EXPENSES,
    OBSERVED_PHRASES,
    FAVOURITES,
    PROFILE,
}
