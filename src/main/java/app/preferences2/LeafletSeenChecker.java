/*
 * Answers whether the leaflet with a given id counts as seen.
 */
package app.preferences2;

public interface LeafletSeenChecker {
    boolean isLeafletSeen(long leafletId);
}
