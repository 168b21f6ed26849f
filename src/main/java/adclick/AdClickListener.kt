package adclick

/** Told when a gallery ad's link is followed. */
interface AdClickListener {
    fun onLinkClick(url: String)
}
