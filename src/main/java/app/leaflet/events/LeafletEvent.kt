/*
 * Base for the leaflet-enter events. The parameter list is built once in init and marked final, so
 * subclasses cannot replace it.
 */
package app.leaflet.events

import analytics.EventParameter
import analytics.StringParameter
import eventtypes.NamedEvent

internal abstract class LeafletEvent(
    brandId: Long,
    brandName: String,
    leafletId: Long,
    leafletName: String,
    source: LeafletSource?
) : NamedEvent {

    companion object {}

    override val name: String
        get() = "leaflet_enter"

    final override val parameters: List<EventParameter<*>>

    init {
        this.parameters = mutableListOf<EventParameter<*>>().apply {
            this.add(StringParameter("brand_id", brandId.toString()))
            this.add(StringParameter("brand_name", brandName))
            this.add(StringParameter("leaflet_id", leafletId.toString()))
            this.add(StringParameter("leaflet_name", leafletName))

            // Source is optional. When it is null the list holds four entries; with
            // LeafletSource.BRAND it gains a fifth entry, source = "brand".
            if (source != null)
                this.add(StringParameter("source", source.value))
        }
    }
}
