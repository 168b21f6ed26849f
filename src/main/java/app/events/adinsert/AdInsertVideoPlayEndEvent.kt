/*
 * Describes the end of ad insert video playback, extending the shared ad parameters with the
 * playback time and whether the ad ran to the end.
 */
package app.events.adinsert

import analytics.BooleanParameter
import analytics.EventParameter
import analytics.StringParameter

data class AdInsertVideoPlayEndEvent(
    private val brandName: String,
    private val brandId: Long,
    private val leafletName: String,
    private val leafletId: Long,
    private val adId: String,
    private val timeInSeconds: Long,
    private val adWatchedToEnd: Boolean
) : AdInsertEvent(brandName, brandId, leafletName, leafletId, adId) {
    companion object

    private val eventName = "adinsert_video_play_end"
    /**
     * Seven entries: the five base ones, then "time" as text (15 seconds gives "15") and "all" as
     * a boolean parameter.
     */
    private val eventParameters: List<EventParameter<*>> = super.parameters + listOf(
        StringParameter(
            key = "time",
            value = timeInSeconds.toString()
        ),
        BooleanParameter(
            key = "all",
            value = adWatchedToEnd
        )
    )

    override val name: String
        get() = eventName

    override val parameters: List<EventParameter<*>>
        get() = eventParameters
}
