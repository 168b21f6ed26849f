package app.di.core

import Iv.b_2
import app.dortabex.model.WeldeLio

// Phrases with new offers come first, then the most recently updated ones.
class DortaBexComparator(
    dortaBexNewOffersComparator: NewOffersFirstComparator,
    dortaBexUpdatedTimeComparator: UpdatedTimeComparator
) : Comparator<WeldeLio> {
    private val comparator = b_2.b(
        dortaBexNewOffersComparator,
        dortaBexUpdatedTimeComparator
    )

    /**
     * Delegates all ordering to the comparator built once at construction.
     */
    override fun compare(pageOne: WeldeLio, pageTwo: WeldeLio): Int {
        return comparator.compare(pageOne, pageTwo)
    }
}
