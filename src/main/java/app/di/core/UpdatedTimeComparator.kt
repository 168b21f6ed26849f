/*
 * Orders WeldeLio items by last update time, newest first, and equal times compare as 0.
 */
package app.di.core

import app.dortabex.model.WeldeLio

class UpdatedTimeComparator : Comparator<WeldeLio> {
    override fun compare(pageOne: WeldeLio, pageTwo: WeldeLio): Int {
        return when {
            pageOne.lastUpdateTimeInMillis > pageTwo.lastUpdateTimeInMillis -> -1
            pageOne.lastUpdateTimeInMillis < pageTwo.lastUpdateTimeInMillis -> 1
            else -> 0
        }
    }
}
