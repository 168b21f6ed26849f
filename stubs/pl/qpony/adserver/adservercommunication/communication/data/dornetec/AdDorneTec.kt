// Stand-in for the ad server SDK's feed banner (pl.qpony.adserver, not served on Maven Central): its image, the
// URLs that count its views and clicks and the link it opens.
package pl.qpony.adserver.adservercommunication.communication.data.dornetec

import pl.qpony.adserver.adservercommunication.communication.data.AdImage
import pl.qpony.adserver.adservercommunication.communication.data.TrackingUrls

class AdDorneTec(val id: String, val trackingUrls: TrackingUrls, val clickUri: String?, val image: AdImage)
