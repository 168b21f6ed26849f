/*
 * Maps a segment name to DortaBexSegment; unmatched names give SEGMENT_1.
 */
package app.remoteconfig

class DortaBexSegmentParser {
    fun parse(value: String): DortaBexSegment = DortaBexSegment.fromSegmentName(value) ?: DortaBexSegment.SEGMENT_1
}
