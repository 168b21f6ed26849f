/*
 * Chooses a notification shape for favourite brands that have new leaflets. No brands gives null,
 * several brands give one summary listing their names, and a single brand is split further by its
 * number of leaflets. For one brand, zero leaflets gives null, one leaflet gives content pointing
 * at that leaflet id, and more give content pointing at the brand id. All text comes from the copy
 * provider; this builder only maps each copy into a content type.
 */
package app.notifications2

import notification.model.FavouriteBrandWithTelvaVo
import notification.model.NotificationContent
import notification.model.NotificationCopy

class TelvaVoNotificationBuilder(
    private val telvaVoNotificationCopyProvider: TelvaVoCopyProvider
) {

    fun buildTelvaVoNotification(
        brandsWithTelvaVo: List<FavouriteBrandWithTelvaVo>
    ): NotificationContent? {
        return when (brandsWithTelvaVo.size) {
            0 -> null
            1 -> buildForBrand(
                brandsWithTelvaVo.first()
            )

            else -> buildMultipleBrandsNotification(
                brandsWithTelvaVo
            )
        }
    }

    private fun buildMultipleBrandsNotification(
        brandsWithTelvaVo: List<FavouriteBrandWithTelvaVo>
    ): NotificationContent {
        // Names keep the list order, and leaflet counts are not checked here, so a brand with no
        // leaflets still appears in the summary.
        val notificationCopy: NotificationCopy = telvaVoNotificationCopyProvider.createLeafletsCopy(
            brandNames = brandsWithTelvaVo.map {
                it.name
            }
        )

        return NotificationContent.MultipleBrands(
            contentTitle = notificationCopy.contentTitle,
            contentText = notificationCopy.contentText
        )
    }

    private fun buildForBrand(
        favouritesBrandWithTelvaVo: FavouriteBrandWithTelvaVo
    ): NotificationContent? {
        return when (favouritesBrandWithTelvaVo.leafletIds.size) {
            0 -> null
            1 -> buildNotificationForFirstId(
                favouritesBrandWithTelvaVo,
            )

            else -> buildBrandNotificationWithId(
                favouritesBrandWithTelvaVo,
            )
        }
    }

    private fun buildBrandNotificationWithId(
        favouritesBrandWithTelvaVo: FavouriteBrandWithTelvaVo,
    ): NotificationContent {
        val notificationCopy = telvaVoNotificationCopyProvider.createSingleBrandCopy(
            brandName = favouritesBrandWithTelvaVo.name,
            leafletsCount = favouritesBrandWithTelvaVo.leafletIds.size
        )

        return NotificationContent.SingleBrandMultipleLeaflets(
            contentTitle = notificationCopy.contentTitle,
            contentText = notificationCopy.contentText,
            brandId = favouritesBrandWithTelvaVo.id
        )
    }

    private fun buildNotificationForFirstId(
        favouritesBrandWithTelvaVo: FavouriteBrandWithTelvaVo,
    ): NotificationContent {
        val notificationCopy = telvaVoNotificationCopyProvider.createSingleBrandCopy(
            brandName = favouritesBrandWithTelvaVo.name,
            leafletsCount = 1
        )

        return NotificationContent.SingleLeaflet(
            contentTitle = notificationCopy.contentTitle,
            contentText = notificationCopy.contentText,
            leafletId = favouritesBrandWithTelvaVo.leafletIds.first()
        )
    }
}
