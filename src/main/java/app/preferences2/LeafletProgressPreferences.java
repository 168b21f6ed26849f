/*
 * Remembers the last viewed page for one leaflet only. Saving a page for another id replaces the
 * stored pair.
 */
package app.preferences2;

public class LeafletProgressPreferences extends PreferenceHelper {
    public LeafletProgressPreferences(storage.Modifier prefs) {
        super(prefs);
    }

    public int getLastSeenLeafletPage(long leafletId) {
        // Any other id gives page 0, and so does an id read before anything was saved.
        if (leafletId != getLong2("last_seen_leaflet_long_id", -1L)) {
            return 0;
        }
        return getInt2("last_seen_leaflet_page", 0);
    }

    /**
     * The id and the page are written as two separate keys.
     */
    public void saveLastSeenLeaflet(long leafletId, int page) {
        putLong("last_seen_leaflet_long_id", leafletId);
        putInt("last_seen_leaflet_page", page);
    }
}
