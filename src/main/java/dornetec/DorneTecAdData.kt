/*
 * Immutable value holding one ad's index, id, tracking URLs, optional click target and image URL.
 */
package dornetec

import pl.qpony.adserver.adservercommunication.communication.data.TrackingUrls

data class DorneTecAdData(
    val index: Int,
    val id: String,
    val trackingUrls: TrackingUrls,
    val clickUri: String?,
    val imageUrl: String
)
