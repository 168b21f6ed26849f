package leaflet.usecase

/** A leaflet counts as fully seen once every one of its standard pages has been seen. */
class WasLeafletFullySeenEvaluator {
    fun evaluate(seenIndices: Set<Int>, standardPagesIndices: Set<Int>): Boolean = seenIndices.containsAll(standardPagesIndices)
}
