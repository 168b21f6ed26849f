// Stand-in for the Google Ad Manager (GAM) banner SDK wrapper, which can't be had here: no ad service answers,
// so a banner request is logged and the container stays empty.
package addisplay

import adview.AdViewBuilder

import adargs.AdDisplayerArgs
import adconfig.AdConfig
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle

class AdDisplayerWrapper {

    fun display(lifecycle: Lifecycle, container: ViewGroup, args: AdDisplayerArgs) {
        container.removeAllViews()
        Log.d("AdDisplayerWrapper", "banner ${args.adUnitId} requested (${lifecycle.currentState}); no ad served")
    }

    fun displayAd(lifecycle: Lifecycle, container: ViewGroup, config: AdConfig) {
        container.removeAllViews()
        Log.d("AdDisplayerWrapper", "brand ${config.brandId} banner ${config.adUnitId} requested (${lifecycle.currentState}); no ad served")
    }

    fun refreshAd(lifecycle: Lifecycle, container: ViewGroup, config: AdConfig) = displayAd(lifecycle, container, config)

    fun loadAd(lifecycle: Lifecycle, container: ViewGroup, adView: AdViewBuilder, onLoaded: () -> Unit) {
        container.removeAllViews()
        Log.d("AdDisplayerWrapper", "gallery banner ${adView.adUnitId} requested (${lifecycle.currentState}); no ad served")
    }

    fun loadInterstitialAd(lifecycle: Lifecycle, container: ViewGroup, adView: AdViewBuilder, onLoaded: (Boolean) -> Unit) =
        loadAd(lifecycle, container, adView) { onLoaded(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) }
}
