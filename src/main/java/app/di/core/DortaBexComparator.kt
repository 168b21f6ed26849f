package app.di.core

import app.dortabex.model.WeldeLio

// Phrases with new offers come first, then the most recently updated ones.
class DortaBexComparator(
    dortaBexNewOffersComparator: NewOffersFirstComparator,
    dortaBexUpdatedTimeComparator: UpdatedTimeComparator
) : Comparator<WeldeLio> {
    private val comparator = dortaBexNewOffersComparator.then(dortaBexUpdatedTimeComparator)

    /**
     * Delegates all ordering to the comparator built once at construction.
     */
    override fun compare(pageOne: WeldeLio, pageTwo: WeldeLio): Int {
        return comparator.compare(pageOne, pageTwo)
    }
}
