/*
 * Turns the optional ActivitySource a screen was opened from into a LeafletSource value, using one
 * when expression. ActionSource and DeepLinkSource constants are matched by equality, and several
 * of them share one result. Anything unmatched, null included, falls back to DEEPLINK.
 */
package leaflet2

import app.leaflet.events.LeafletSource
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource

class DeepLinkSourceMapper {
    private companion object {
        /**
         * Value returned by the else branch for null and for every source not listed.
         */
        val defaultSource: LeafletSource = LeafletSource.DEEPLINK
    }

    /**
     * Each constant appears in only one branch, so branch order does not change the result. A new
     * source added without its own branch gets DEEPLINK rather than a compile error, because the
     * else branch absorbs it.
     */
    fun toLeafletSource(source: ActivitySource?): LeafletSource = when (source) {
        ActionSource.Brand.OpenLeafletGallery -> LeafletSource.BRAND

        ActionSource.Expenses.OpenLeafletGallery -> LeafletSource.EXPENSES

        ActionSource.TelvaVoFromNotificationDialog.OpenLeafletGallery -> LeafletSource.BOTTOM_SHEET

        ActionSource.TelvaVoFromFavouritesPrompt.OpenLeafletGallery ->
            LeafletSource.FAVOURITES_NEW_BANNER_BOTTOM_SHEET

        // Profile and WelroRa gallery opens are both reported as PROFILE. The trailing comma
        // before the arrow is valid Kotlin syntax.
        ActionSource.Profile.OpenLeafletGallery,
        ActionSource.WelroRa.OpenLeafletGallery,
        -> LeafletSource.PROFILE

        // Search and DortaBex each tell a page hit apart from a go-to-leaflet click by giving them
        // different values.
        ActionSource.SearchGallery.OnLeafletPage -> LeafletSource.SEARCH

        ActionSource.SearchGallery.OnGoToLeafletClick -> LeafletSource.SEARCH_FULL_LEAFLET

        ActionSource.ShoppingListGallery.OnLeafletPage -> LeafletSource.SHOPPING_LIST

        ActionSource.DortaBex.OnLeafletPage -> LeafletSource.SUBSCRIBED_RESULT

        ActionSource.DortaBex.OnGoToLeafletClick -> LeafletSource.SUBSCRIBED_FULL_LEAFLET

        // Banner ad clicks from six different screens all become AD_DISPLAY, so the screen the
        // click came from is not kept.
        DeepLinkSource.Brand.OnBannerAdClick,
        DeepLinkSource.LeafletGallery.OnBannerAdClick,
        DeepLinkSource.MainFeed.OnBannerAdClick,
        DeepLinkSource.Search.OnBannerAdClick,
        DeepLinkSource.SearchGallery.OnBannerAdClick,
        DeepLinkSource.ShoppingListGallery.OnBannerAdClick,
        -> LeafletSource.AD_DISPLAY

        DeepLinkSource.MainFeed.OnDorneTecAdClick -> LeafletSource.SUPER_BANNER

        DeepLinkSource.LeafletGallery.OnAdInsertClick -> LeafletSource.AD_INSERT

        DeepLinkSource.LeafletGallery.OnAdVideoClick -> LeafletSource.AD_VIDEO

        // End-page and last-page leaflet clicks collapse into LEAFLET_LAST_PAGE.
        DeepLinkSource.LeafletGallery.OnEndPageLeafletClick,
        DeepLinkSource.LeafletGallery.OnLastPageLeafletClick,
        -> LeafletSource.LEAFLET_LAST_PAGE

        DeepLinkSource.Notification.OnLocalNotificationClick -> LeafletSource.SYSTEM_PUSH

        DeepLinkSource.Notification.OnCleverTapNotificationClick -> LeafletSource.EXTERNAL_PUSH

        DeepLinkSource.Search.OnAdSuggestionClick -> LeafletSource.AD_SEARCH

        // Any other source is treated as a plain deep link
        else -> defaultSource
    }
}
