/*
 * Flattens a fetched AdDorneTec into DorneTecAdData, keeping its id, tracking URLs and click URI
 * and taking only its image's URL.
 */
package dornetec

import pl.qpony.adserver.adservercommunication.communication.data.dornetec.AdDorneTec

class DorneTecAdDataCreator {
    /**
     * The index is stored as given; the use case passes the ad's position in the fetched list.
     */
    fun createDorneTecAdData(index: Int, adDorneTec: AdDorneTec): DorneTecAdData {
        return DorneTecAdData(
            index,
            adDorneTec.id,
            adDorneTec.trackingUrls,
            adDorneTec.clickUri,
            adDorneTec.image.url
        )
    }
}
