package sorting

import app.leaflet.model.LeafletPageStatus

/** An observed phrase's results with the new ones first; otherwise in the order the server gives. */
class ObservedPhrasesResultComparator : Comparator<LeafletPageStatus> {
    override fun compare(first: LeafletPageStatus, second: LeafletPageStatus): Int =
        compareValues(second.newBadgeVisibility, first.newBadgeVisibility)
}
