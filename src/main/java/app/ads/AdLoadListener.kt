/*
 * Relays one banner load result to an AdLoadCallback, then drops its view and callback references,
 * so each listener reports at most once because later calls hit a null callback.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import app.adcore.AdLoadCallback

internal class AdLoadListener(
    private var listener: AdLoadCallback?,
    private var adView: AdManagerAdView?
) : AdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        // On success the view is handed to the callback inside an AdViewHolder, which then owns
        // pausing and destroying it.
        listener?.onLoaded(viewHolder = AdViewHolder(view = requireNotNull(adView)))
        clearReferences()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        listener?.onFailed()
        // On failure no holder was created, so the view is destroyed here.
        adView?.destroy()
        clearReferences()
    }

    fun clearReferences() {
        // Replaces this listener with an empty one so the view no longer calls back here
        adView?.setAdListener(object : AdListener() {})

        adView = null
        listener = null
    }
}
