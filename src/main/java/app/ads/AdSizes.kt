/*
 * Maps one flag to the 300x250 medium rectangle or else the 320x50 standard banner.
 */
package app.ads

import com.google.android.gms.ads.AdSize

internal object AdSizes {
    fun getAdSize(useMediumRectangle: Boolean): AdSize =
        if (useMediumRectangle)
            AdSize.MEDIUM_RECTANGLE
        else AdSize.BANNER
}
