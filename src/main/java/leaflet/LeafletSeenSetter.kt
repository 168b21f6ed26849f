/*
 * Records whether the leaflet with a given id has been seen.
 */
package leaflet

interface LeafletSeenSetter {
    fun setLeafletSeen(id: Long, seen: Boolean)
}
