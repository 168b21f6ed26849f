// Stand-in for the Google Ad Manager (GAM) banner SDK wrapper, which can't be had here: the banner's click callback.
package adclick

object BannerAd {

    /** Gets the URL of a clicked banner. */
    interface ClickListener {
        fun onAdClicked(url: String)
    }
}
