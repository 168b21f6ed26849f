package chips

/** How many rows chips take when laid out one after another in rows of a given width. */
class FilterChipsViewLinesCalculator {
    fun linesCount(chipWidths: List<Int>, availableWidth: Int): Int {
        var lines = 0
        var used = 0
        for (width in chipWidths) {
            if (lines == 0 || used + width > availableWidth) {
                lines++
                used = width
            } else {
                used += width
            }
        }
        return lines
    }
}
