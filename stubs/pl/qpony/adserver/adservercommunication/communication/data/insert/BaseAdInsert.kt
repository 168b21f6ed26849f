// Stand-in for the ad server SDK's ad insert kinds (pl.qpony.adserver, not served on Maven Central): each
// wraps the server's AdInsert and keeps the page it follows.
package pl.qpony.adserver.adservercommunication.communication.data.insert

import pl.qpony.adserver.adservercommunication.communication.data.AdInsert

sealed class BaseAdInsert(val adInsert: AdInsert) {
    val afterPage: Int get() = adInsert.afterPage
}

class ImageAdInsert(adInsert: AdInsert) : BaseAdInsert(adInsert)

class VideoAdInsert(adInsert: AdInsert) : BaseAdInsert(adInsert)

class BrandLiftInsert(adInsert: AdInsert) : BaseAdInsert(adInsert)
