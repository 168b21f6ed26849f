package comparators

import com.brarato.brarato2.model.LeafletExtended

/** Orders leaflets by start date, earliest first; a leaflet without one comes first. */
class LeafletStartDateComparator : Comparator<LeafletExtended> {
    override fun compare(one: LeafletExtended, two: LeafletExtended): Int =
        compareValues(one.leaflet.startDateTimestampInSeconds, two.leaflet.startDateTimestampInSeconds)
}
