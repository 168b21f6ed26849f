package searchevents

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.LongParameter
import analytics.StringParameter

/** How a leaflet-related search result was shown: a plain page or a rich offer cell. */
enum class SearchResultType(val value: String) { SIMPLE("simple"), RICH("rich") }

/** A brand result of a search was clicked. */
class BrandSearchResultClickEvent(brandName: String, brandId: Long) : AnalyticsEvent() {
    override val name: String get() = "search_result_brand_click"
    override val parameters: List<EventParameter<*>> =
        listOf(StringParameter("brand_name", brandName), LongParameter("brand_id", brandId))
}

/** A leaflet page or offer result of a search was clicked. */
class LeafletSearchResultClickEvent(
    brandName: String,
    brandId: Long,
    leafletName: String,
    leafletId: Long,
    pageIndex: Long,
    query: String,
    displayType: SearchResultType,
) : AnalyticsEvent() {
    override val name: String get() = "search_result_leaflet_click"
    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("brand_name", brandName),
        LongParameter("brand_id", brandId),
        StringParameter("leaflet_name", leafletName),
        LongParameter("leaflet_id", leafletId),
        LongParameter("page_index", pageIndex),
        StringParameter("query", query),
        StringParameter("display_type", displayType.value),
    )
}

/** A recommended (ad) item without a deeplink was clicked. */
class RecommendedItemClickEvent(title: String) : AnalyticsEvent() {
    override val name: String get() = "search_recommended_item_click"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("title", title))
}

/** A search inside one shop was chosen from the results. */
class ShopSearchClickEvent(query: String, shopId: Long, shopName: String) : AnalyticsEvent() {
    override val name: String get() = "search_in_shop_click"
    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("query", query),
        LongParameter("shop_id", shopId),
        StringParameter("shop_name", shopName),
    )
}

/** A brand was clicked on the search screen. */
class BrandClickedEvent(brandName: String) : AnalyticsEvent() {
    override val name: String get() = "search_brand_clicked"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("brand_name", brandName))
}

/** All the offers similar to the one on the offer details screen were opened. */
object ProductSearchGalleryOpenedEvent : AnalyticsEvent() {
    override val name: String get() = "product_search_gallery_opened"
    override val parameters: List<EventParameter<*>> = emptyList()
}
