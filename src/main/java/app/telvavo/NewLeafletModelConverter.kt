/*
 * Maps a ShopAndLeafletExtended to the NewLeafletModel shown to the user. The thumbnail comes from
 * the inner leaflet, the expiration status from its start and end timestamps in seconds, and the
 * logo from the shop.
 */
package app.telvavo

import app.consent2.ShopAndLeafletExtended
import com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatusProvider
import com.brarato.brarato2.fragments.dialogs.telvavo.model.NewLeafletModel
import converter.Converter
import thumbnail.LeafletThumbnailUrlProvider

class NewLeafletModelConverter(
    private val leafletExpirationStatusProvider: LeafletExpirationStatusProvider,
    private val leafletThumbnailUrlProvider: LeafletThumbnailUrlProvider,
) : Converter<ShopAndLeafletExtended, NewLeafletModel> {
    /**
     * isRead is always false here, whatever the leaflet's own read state.
     */
    override fun convert(leafletWithShop: ShopAndLeafletExtended): NewLeafletModel = NewLeafletModel(
        leafletId = leafletWithShop.leaflet.id,
        imageUrl = leafletThumbnailUrlProvider.getThumbnailUrl(leafletWithShop.leaflet.leaflet),
        status = leafletExpirationStatusProvider.getExpirationStatus(
            leafletWithShop.leaflet.leaflet.startDateTimestampInSeconds,
            leafletWithShop.leaflet.leaflet.endDateTimestampInSeconds,
        ),
        brandLogoUrl = leafletWithShop.shop.logo.uri,
        isRead = false,
    )
}
