// Stand-in for the Google Ad Manager (GAM) banner SDK wrapper, which can't be had here: what a brand screen's
// banner is requested with (how many ads, the ad unit, colours, the click callback, tablet size, the brand).
package adconfig

import adclick.BannerAd
import android.content.Context

class AdConfig(
    val context: Context,
    val adCount: Long,
    val adUnitId: String,
    val backgroundColor: Int,
    val clickListener: BannerAd.ClickListener?,
    val isTablet: Boolean,
    val brandId: Long?,
) {

    class Builder private constructor() {
        private var adCount = 1L
        private var adUnitId = ""
        private var backgroundColor = 0
        private var clickListener: BannerAd.ClickListener? = null
        private var isTablet = false
        private var brandId: Long? = null

        fun setAdCount(count: Long) = apply { adCount = count }
        fun setAdUnitId(id: String) = apply { adUnitId = id }
        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setOnAdClickListener(listener: BannerAd.ClickListener) = apply { clickListener = listener }
        fun setTablet(tablet: Boolean) = apply { isTablet = tablet }
        fun setBrandId(id: Long) = apply { brandId = id }
        fun build(context: Context) = AdConfig(context, adCount, adUnitId, backgroundColor, clickListener, isTablet, brandId)

        companion object {
            fun create() = Builder()
        }
    }
}
