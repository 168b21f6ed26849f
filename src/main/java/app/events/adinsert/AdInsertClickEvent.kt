/*
 * Describes a click on an ad insert, reusing the five shared ad parameters and adding the type.
 */
package app.events.adinsert

import analytics.EventParameter
import analytics.StringParameter

data class AdInsertClickEvent(
    private val brandName: String,
    private val brandId: Long,
    private val leafletName: String,
    private val leafletId: Long,
    private val adId: String,
    private val type: Long
) : AdInsertEvent(brandName, brandId, leafletName, leafletId, adId) {
    companion object

    private val eventName = "adinsert_click"
    /**
     * Superclass fields are set before this initializer runs, so the list has six entries ending
     * with type, and type 3 is sent as "3".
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
