/*
 * Loads a fallback Ad Manager banner. It asks a BackupAdIdProvider for a backup unit id for the
 * configured primary one and loads that id with a revive targeting flag, or reports failure at
 * once when no backup exists. Result delivery and cleanup go through AdLoadListener, as in the
 * primary loader.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import app.adcore.AdLoadCallback
import app.adcore.AdLoader
import app.adconfig.BackupAdIdProvider

class GamReviveAdLoader(
    private val context: Context,
    private val useMediumRectangle: Boolean,
    private val gamAdUnitId: String,
    private val backupGamAdIdProvider: BackupAdIdProvider
) : AdLoader {

    private var currentAdListener: AdLoadListener? = null

    private fun buildReviveRequest(): AdManagerAdRequest {
        return AdManagerAdRequest.Builder()
            .addCustomTargeting("yb_revive", "true")
            .build()
    }

    private fun loadAdWithId(adId: String, listener: AdLoadCallback) {
        AdManagerAdView(context).run {
            setAdSize(AdSizes.getAdSize(useMediumRectangle))
            setAdUnitId(adId)

            val loadListener = AdLoadListener(
                listener = listener,
                adView = this
            )
            setAdListener(loadListener)
            // This is overwritten on each load, so release reaches only the latest request.
            currentAdListener = loadListener

            loadAd(buildReviveRequest())
        }
    }

    override fun load(listener: AdLoadCallback) {
        // A null id fails the callback synchronously without creating a view, so a provider that
        // always returns null makes every load fail immediately.
        val backupId = backupGamAdIdProvider.getBackupAdId(gamAdUnitId)
        if (backupId != null) {
            loadAdWithId(backupId, listener)
        } else {
            listener.onFailed()
        }
    }

    override fun release() {
        currentAdListener?.clearReferences()
        currentAdListener = null
    }
}
