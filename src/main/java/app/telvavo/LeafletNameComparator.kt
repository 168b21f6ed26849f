/*
 * Orders LeafletExtended items alphabetically by the name of their wrapped leaflet, using a
 * CollatorAlphabeticComparator.
 */
package app.telvavo

import com.brarato.brarato2.model.LeafletExtended
import com.brarato.brarato2.model.comparators.base.CollatorAlphabeticComparator

class LeafletNameComparator : Comparator<LeafletExtended> {
    private val alphabeticComparator = CollatorAlphabeticComparator()

    /**
     * Only names are compared, so two leaflets with equal names compare as 0.
     */
    override fun compare(leafletOne: LeafletExtended, leafletTwo: LeafletExtended): Int = alphabeticComparator.compare(
        leafletOne.leaflet.name,
        leafletTwo.leaflet.name,
    )
}
