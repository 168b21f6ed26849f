package chips

/** How many chips can stay in front of a stacking chip (standing for the rest) within the allowed rows. */
class FilterChipsWithStackingChipFitLineCalculator {
    fun fittingChipsCount(chipWidths: List<Int>, stackingChipWidth: Int, availableWidth: Int, maxLines: Int): Int {
        val linesCalculator = FilterChipsViewLinesCalculator()
        return (chipWidths.size downTo 0).first { count ->
            count == 0 || linesCalculator.linesCount(chipWidths.take(count) + stackingChipWidth, availableWidth) <= maxLines
        }
    }
}
