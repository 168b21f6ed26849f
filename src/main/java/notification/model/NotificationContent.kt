/*
 * Sealed set of notification payloads that share a title and text. A single leaflet adds its
 * leafletId, one brand with several leaflets adds a brandId, and multiple brands add nothing, so a
 * when over it can be exhaustive.
 */
package notification.model

import notification.NotificationText

sealed class NotificationContent : NotificationText {

    data class SingleLeaflet(
        override val contentTitle: String,
        override val contentText: String,
        val leafletId: Long
    ) : NotificationContent()

    data class MultipleBrands(
        override val contentTitle: String,
        override val contentText: String
    ) : NotificationContent()

    data class SingleBrandMultipleLeaflets(
        override val contentTitle: String,
        override val contentText: String,
        val brandId: Long
    ) : NotificationContent()

}
