package app.leaflet.pagedetails

import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer

/** What is known of one leaflet page beyond its image: the offers standing on it. */
data class LeafletPageDetails(val offers: List<UniversalProductOffer>)
