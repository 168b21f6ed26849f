package comparators

import com.brarato.brarato2.model.LeafletExtended

/** Orders leaflets by end date, earliest first; a leaflet without one comes first. */
class LeafletEndDateComparator : Comparator<LeafletExtended> {
    override fun compare(one: LeafletExtended, two: LeafletExtended): Int =
        compareValues(one.leaflet.endDateTimestampInSeconds, two.leaflet.endDateTimestampInSeconds)
}
