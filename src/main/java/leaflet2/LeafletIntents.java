/*
 * Builds a per-leaflet key; for example, id 42 gives "leafletOpen42".
 */
package leaflet2;

public final class LeafletIntents {
    public static String leafletOpenKey(long leafletId) {
        return "leafletOpen" + leafletId;
    }
}
