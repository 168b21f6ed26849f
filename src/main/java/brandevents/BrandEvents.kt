package brandevents

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.LongParameter
import analytics.StringParameter

/** A shop's new leaflets were looked at from its screen. */
class BrandClickedEvent(brandId: Long, brandName: String) : AnalyticsEvent() {
    override val name: String get() = "brand_clicked"
    override val parameters: List<EventParameter<*>> =
        listOf(LongParameter("brand_id", brandId), StringParameter("brand_name", brandName))
}

/** The shop's name was tapped on its screen. */
class ShopNameClickedEvent(shopName: String) : AnalyticsEvent() {
    override val name: String get() = "shop_name_clicked"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("brand_name", shopName))
}
