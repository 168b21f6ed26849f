package app.leaflet.pagedetails

import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.views.pins.LinkPinInfo

/**
 * What is known of one leaflet page beyond its image: the offers standing on it, its link pins and
 * the message shown when its leaflet has expired. The server's page details carry only the offers
 * so far, so the other two keep their empty defaults.
 */
data class LeafletPageDetails(
    val offers: List<UniversalProductOffer>,
    val linkPins: List<LinkPinInfo> = emptyList(),
    val expiredMessage: String? = null,
)
