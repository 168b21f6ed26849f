package app.livedata

/** Counts what two sets hold in common (SeenStatusProvider: seen pages that are the leaflet's own pages). */
object SetIntersectionCounter {
    fun <T> countCommon(set1: Set<T>, set2: Set<T>): Int = set1.count { it in set2 }
}
