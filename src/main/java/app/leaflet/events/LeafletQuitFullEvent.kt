/*
 * Reports "leaflet_quit_full". The ValueEvent value is also sent as the "time" parameter, appended
 * after the four base entries.
 */
package app.leaflet.events

import analytics.LongParameter
import eventtypes.ValueEvent

internal class LeafletQuitFullEvent(
    brandId: Long,
    brandName: String,
    leafletId: Long,
    leafletName: String,
    override val value: Long
) : LeafletBaseEvent(brandId, brandName, leafletId, leafletName), ValueEvent {

    override val name: String
        get() = "leaflet_quit_full"

    override val parameters = super.parameters + LongParameter("time", value)
}
