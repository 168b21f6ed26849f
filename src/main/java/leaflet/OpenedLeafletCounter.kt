/*
 * Reports how many leaflets have been opened so far.
 */
package leaflet

interface OpenedLeafletCounter {
    fun getOpenedLeafletsCount(): Long
}
