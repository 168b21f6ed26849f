/*
 * Single no-argument callback, onLeafletLoaded, returning nothing.
 */
package leaflet2;

public interface LeafletListener {
    void onLeafletLoaded();
}
