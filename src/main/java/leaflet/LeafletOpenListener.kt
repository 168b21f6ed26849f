/*
 * Callback that a caller invokes each time a leaflet is opened.
 */
package leaflet

interface LeafletOpenListener {
    fun onLeafletOpened()
}
