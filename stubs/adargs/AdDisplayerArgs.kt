// Stand-in for the Google Ad Manager (GAM) banner SDK wrapper, which can't be had here: what a banner is shown with.
package adargs

import adclick.BannerAd
import android.content.Context

class AdDisplayerArgs(
    val context: Context,
    val delay: Long,
    val adUnitId: String,
    val backgroundColor: Int,
    val clickListener: BannerAd.ClickListener?,
) {

    class Builder private constructor() {
        private var delay = 0L
        private var adUnitId = ""
        private var backgroundColor = 0
        private var clickListener: BannerAd.ClickListener? = null

        fun delay(delay: Long) = apply { this.delay = delay }
        fun adUnitId(adUnitId: String) = apply { this.adUnitId = adUnitId }
        fun backgroundColor(color: Int) = apply { backgroundColor = color }
        fun clickListener(listener: BannerAd.ClickListener) = apply { clickListener = listener }
        fun build(context: Context) = AdDisplayerArgs(context, delay, adUnitId, backgroundColor, clickListener)

        companion object {
            fun create() = Builder()
        }
    }
}
