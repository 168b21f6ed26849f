package recycler

/** How many item columns fit a list's width, given the item width and the spacing between items; never fewer than the minimum. */
class RecyclerViewSpanCalculator {
    fun calculate(minSpanCount: Int, parentWidth: Int, spacing: Int, itemWidth: Int): Int =
        maxOf(minSpanCount, (parentWidth + spacing) / (itemWidth + spacing))
}
