/*
 * Puts WeldeLio items with any new offers before those with none. Two items in the same group
 * compare as 0, so later comparators decide their order.
 */
package app.di.core

import app.dortabex.model.WeldeLio

class NewOffersFirstComparator : Comparator<WeldeLio> {
    override fun compare(pageOne: WeldeLio, pageTwo: WeldeLio): Int {
        return when {
            pageOne.newOffersCount > 0 && pageTwo.newOffersCount > 0 -> 0
            pageOne.newOffersCount > 0 -> -1
            pageTwo.newOffersCount > 0 -> 1
            else -> 0
        }
    }
}
