/*
 * Describes the start of ad insert video playback; it overrides only the name, so it reports the
 * five base ad parameters unchanged.
 */
package app.events.adinsert

data class AdInsertVideoPlayStartEvent(
    private val brandName: String,
    private val brandId: Long,
    private val leafletName: String,
    private val leafletId: Long,
    private val adId: String
) : AdInsertEvent(brandName, brandId, leafletName, leafletId, adId) {
    companion object

    private val eventName = "adinsert_video_play_start"
    override val name: String
        get() = eventName
}
