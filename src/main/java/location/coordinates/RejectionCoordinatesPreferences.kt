/*
 * Stores one point through CoordinatesPreferences under the rejection key pair, acting as both the
 * rejection provider and saver.
 */
package location.coordinates

import storage.Modifier

class RejectionCoordinatesPreferences(modifier: Modifier) :
    CoordinatesPreferences(modifier, "last_content_change_rejection_latitude", "last_content_change_rejection_longitude"),
    LastRejectionCoordinatesProvider, LastContentChangeRejectionCoordinatesSaver
