/*
 * Describes a display of an ad insert, reusing the five shared ad parameters and adding the type.
 */
package app.events.adinsert

import analytics.EventParameter
import analytics.StringParameter

data class AdInsertDisplayEvent(
    private val brandName: String,
    private val brandId: Long,
    private val leafletName: String,
    private val leafletId: Long,
    private val adId: String,
    private val type: Long
) : AdInsertEvent(brandName, brandId, leafletName, leafletId, adId) {
    companion object

    private val eventName = "adinsert_display"
    /**
     * Built once at construction from the already initialized base list, so the result has six
     * entries, the last being type as text; type 7 is sent as "7".
     */
    private val eventParameters: List<EventParameter<*>> = super.parameters + StringParameter(
        key = "type",
        value = type.toString()
    )

    override val name: String
        get() = eventName

    override val parameters: List<EventParameter<*>>
        get() = eventParameters
}
