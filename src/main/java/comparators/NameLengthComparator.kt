/*
 * Orders items by the length of their nameOf name, shortest first.
 */
package comparators

import naming.nameOf
import app.database.entity.PlaybackInfo
import java.util.Comparator

internal class NameLengthComparator : Comparator<PlaybackInfo> {
    override fun compare(productOne: PlaybackInfo, productTwo: PlaybackInfo): Int {
        val lengthOne = nameOf(productOne).length
        val lengthTwo = nameOf(productTwo).length
        // Lengths are never negative, so this difference cannot overflow; equal lengths give 0.
        return lengthOne - lengthTwo
    }
}
