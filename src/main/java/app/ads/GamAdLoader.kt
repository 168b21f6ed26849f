/*
 * Loads a Google Ad Manager banner on each load call. Each call builds a fresh view sized by
 * AdSizes, attaches an AdLoadListener before starting the request, and tags the request with a
 * time-derived A/B bucket. Only the most recent listener is kept, so release detaches that one.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import app.adcore.AdLoadCallback
import app.adcore.AdLoader
import kotlin.math.abs

class GamAdLoader(
    private val context: Context,
    private val useMediumRectangle: Boolean,
    private val gamAdUnitId: String
) : AdLoader {


    private var currentAdListener: AdLoadListener? = null

    private fun buildRequest(): AdManagerAdRequest {
        return AdManagerAdRequest.Builder()
            .addCustomTargeting("yb_ab", pickAbTestBucket())
            .build()
    }

    // Picks a targeting bucket from the milliseconds of the current time
    private fun pickAbTestBucket(): String {
        // The bucket is 0..999. Values 0..99 give c, 910..999 give a plus the last digit (957
        // gives a7), and 100..909 give b, which is roughly 10%, 9% and 81%.
        val bucket = (abs(System.currentTimeMillis()) % 1000).toInt()
        val controlCap = 100
        val experimentCap = controlCap + 810
        return when {
            bucket < controlCap -> "c"
            bucket > experimentCap - 1 -> {
                "a" + bucket % 10
            }
            else -> "b"
        }
    }

    override fun load(listener: AdLoadCallback) {
        AdManagerAdView(context).run {
            setAdSize(AdSizes.getAdSize(useMediumRectangle))
            setAdUnitId(gamAdUnitId)

            val currList = AdLoadListener(
                listener = listener,
                adView = this
            )
            setAdListener(currList)
            // This is overwritten on each load, so release can only reach the listener of the
            // latest request.
            currentAdListener = currList

            loadAd(buildRequest())
        }
    }

    override fun release() {
        currentAdListener?.clearReferences()
        currentAdListener = null
    }
}
