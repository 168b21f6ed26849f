// Stand-in for the Google Ad Manager (GAM) banner SDK wrapper, which can't be had here: the ad unit ids the app
// asks banners for (no ad service answers them).
package gam

class GamBannerIdsProvider {
    val mainFeedBannerId: String = "main_feed_banner"
    val bannerId: String = "search_banner"
    val rectangleBannerId: String = "search_banner_rectangle"
    val searchGalleryBannerId: String = "search_gallery_banner"

    fun getPhoneBannerId(): String = "brand_banner_phone"
    fun getTabletBannerId(): String = "brand_banner_tablet"
}
