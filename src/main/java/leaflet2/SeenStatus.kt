/*
 * Describes how much of a leaflet was viewed; only the partial case carries a count.
 */
package leaflet2

sealed class SeenStatus {
    object FullySeen : SeenStatus()
    data class PartiallySeen(val seenPagesCount: Int) : SeenStatus()
}
