/*
 * Builds a brand_enter analytics event from the shop's id and name and the source's class name,
 * and sends it through the app tracker.
 */
package shop.presenter

import analytics.AnalyticsEvent
import analytics.AppTracker
import analytics.EventParameter
import analytics.LongParameter
import analytics.StringParameter
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.model.ShopExtended

/** Reports that a shop's screen was entered, and from where. */
class BrandEnterEventTracker(private val appTracker: AppTracker) {
    fun track(shop: ShopExtended, source: ActivitySource?) {
        // A null source is sent as an empty string; otherwise the source's runtime class name is
        // sent, so two sources of the same class report alike.
        appTracker.track(BrandEnterEvent(shop.id, shop.name, source?.javaClass?.name.orEmpty()))
    }

    private class BrandEnterEvent(brandId: Long, brandName: String, source: String) : AnalyticsEvent() {
        override val name: String get() = "brand_enter"
        override val parameters: List<EventParameter<*>> = listOf(
            LongParameter("brand_id", brandId),
            StringParameter("brand_name", brandName),
            StringParameter("source", source),
        )
    }
}
