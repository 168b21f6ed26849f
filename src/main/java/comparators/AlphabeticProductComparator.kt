/*
 * Orders items alphabetically by the names nameOf gives them, using one
 * CollatorAlphabeticComparator that each comparator instance creates once.
 */
package comparators

import com.brarato.brarato2.model.comparators.base.CollatorAlphabeticComparator
import naming.nameOf
import app.database.entity.PlaybackInfo
import java.util.Comparator

internal class AlphabeticProductComparator<T : PlaybackInfo> : Comparator<T> {
    private val collator = CollatorAlphabeticComparator()

    override fun compare(lhs: T, rhs: T): Int =
        collator.compare(nameOf(lhs), nameOf(rhs))
}
