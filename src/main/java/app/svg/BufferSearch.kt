/*
 * Finds the first index of a byte pattern in a BufferedSource whose match lies wholly between
 * fromIndex and toIndex. It jumps to each occurrence of the first byte with indexOf and confirms
 * the full pattern with rangeEquals, returning -1 when nothing matches.
 */
package app.svg

import okio.BufferedSource
import okio.ByteString

object BufferSearch {
    fun indexOfBytes(
        source: BufferedSource,
        bytes: ByteString,
        fromIndex: Long,
        toIndex: Long,
    ): Long {
        // An empty pattern throws IllegalArgumentException.
        require(bytes.size > 0) { "bytes is empty" }
        val first = bytes[0]
        // With toIndex 10 and a 3-byte pattern, candidate starts stay below 8.
        val lastPossibleStart = toIndex - bytes.size + 1
        var current = fromIndex
        while (current < lastPossibleStart) {
            val found = source.indexOf(first, current, lastPossibleStart)
            if (found == -1L) return -1
            if (source.rangeEquals(found, bytes)) return found
            // Stepping one past the failed candidate keeps overlapping matches findable, e.g.
            // pattern "aab" in "aaab" is found at 1.
            current = found + 1
        }
        return -1
    }
}
