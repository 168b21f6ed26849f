// Stand-in for the ad server SDK's ad search data (pl.qpony.adserver, not served on Maven Central): a sponsored
// product shown among search results, with the kind of its properties, the URLs that count its views and
// clicks and the link it opens; also the image and tracking URL holders the SDK's ads share.
package pl.qpony.adserver.adservercommunication.communication.data

class AdProductSearchResult(val id: String, val clickUri: String, val trackingUrls: TrackingUrls, val properties: AdProductProperties)

/** What kind of product an ad is; the JSON names it under "type" (see CardsJsonAdapterFactoryModule). */
sealed class AdProductProperties {
    abstract val title: String
    abstract val price: Long?
    abstract val thumbnail: AdImage
    abstract val subtitle: String?
}

/** A product the user can add to a shopping list. */
class AddToShoppingListProperties(override val title: String, override val price: Long?, override val thumbnail: AdImage,
    override val subtitle: String?) : AdProductProperties()

/** A product that opens the advertiser's page. */
class ProductInsertProperties(override val title: String, override val price: Long?, override val thumbnail: AdImage,
    override val subtitle: String?) : AdProductProperties()

class TrackingUrls(val view: List<String>, val click: List<String>)

class AdImage(val url: String)
