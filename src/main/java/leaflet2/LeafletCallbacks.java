/*
 * Callback pair an implementer receives for refresh and error events.
 */
package leaflet2;

public interface LeafletCallbacks {
    void onRefresh();

    void onError();
}
