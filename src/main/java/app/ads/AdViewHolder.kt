/*
 * Wraps an Ad Manager view so pause, resume and destroy run the base holder's handling first and
 * then the same call on the view.
 */
package app.ads

import com.google.android.gms.ads.admanager.AdManagerAdView
import app.adcore.ViewHolder

class AdViewHolder(
    view: AdManagerAdView
) : ViewHolder<AdManagerAdView>(view) {

    override fun pause() {
        super.pause()

        view.pause()
    }

    override fun resume() {
        super.resume()

        view.resume()
    }

    override fun destroy() {
        super.destroy()

        view.destroy()
    }
}
