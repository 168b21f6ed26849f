/*
 * Maps remote segment strings to two constants; lookup is exact, case-sensitive, and gives null
 * when nothing matches.
 */
package app.remoteconfig

enum class DortaBexSegment(val segmentName: String) {
    SEGMENT_1("Segment1"),
    SEGMENT_2("Segment2");

    companion object {
        fun fromSegmentName(segmentName: String): DortaBexSegment? =
            values().firstOrNull { it.segmentName == segmentName }
    }
}
