package app.ads

import gam.GamBannerIdsProvider

/** The ad unit id of the search gallery's banner. */
class BannerIdsProvider(private val gamBannerIdsProvider: GamBannerIdsProvider) {
    val adIds: String
        get() = gamBannerIdsProvider.searchGalleryBannerId
}
