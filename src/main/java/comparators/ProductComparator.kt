/*
 * Keeps one comparator that b_2.b builds from a type comparator, a name-length comparator and an
 * alphabetic comparator, and sends every comparison to it.
 */
package comparators

import Iv.b_2
import app.database.entity.PlaybackInfo
import java.util.Comparator

// This type is *inconsistent with equals*
internal class ProductComparator : Comparator<PlaybackInfo> {
    private val comparator: Comparator<PlaybackInfo> = b_2.b(
        ProductTypeComparator(),
        NameLengthComparator(),
        AlphabeticProductComparator<PlaybackInfo>()
    )

    override fun compare(productOne: PlaybackInfo, productTwo: PlaybackInfo) =
        comparator.compare(productOne, productTwo)
}
