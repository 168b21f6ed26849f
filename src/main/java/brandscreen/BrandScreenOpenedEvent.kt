package brandscreen

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.LongParameter
import analytics.StringParameter

/** A leaflet download was started from a shop's screen, from its tutorial or from the screen itself. */
class BrandScreenOpenedEvent(brandId: Long, brandName: String, type: BrandScreenType) : AnalyticsEvent() {
    override val name: String get() = "brand_screen_opened"
    override val parameters: List<EventParameter<*>> = listOf(
        LongParameter("brand_id", brandId),
        StringParameter("brand_name", brandName),
        StringParameter("type", type.value),
    )

    enum class BrandScreenType(val value: String) {
        BRAND_SCREEN("brand_screen"),
        BRAND_TUTORIAL("brand_tutorial"),
    }
}
