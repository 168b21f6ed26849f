package resultsdisplay

import com.brarato.api.model.leaflet.Leaflet
import com.brarato.api.model.leaflet.LeafletWithBrandAndPages
import converter.Converter

/** A leaflet fetched on its own, with its brand and pages, as the leaflet a shop holds. */
class LeafletWithBrandAndPagesConverter : Converter<LeafletWithBrandAndPages, Leaflet> {
    override fun convert(input: LeafletWithBrandAndPages) = with(input) {
        Leaflet(id, name, thumbnail, availabilityPeriod, pages, hasAlcohol, previousIds)
    }
}
