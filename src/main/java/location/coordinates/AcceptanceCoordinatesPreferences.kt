/*
 * Stores one point through CoordinatesPreferences under the acceptance key pair, acting as both
 * the acceptance provider and saver.
 */
package location.coordinates

import storage.Modifier

class AcceptanceCoordinatesPreferences(modifier: Modifier) :
    CoordinatesPreferences(modifier, "last_content_change_acceptance_latitude", "last_content_change_acceptance_longitude"),
    LastAcceptanceCoordinatesProvider, LastAcceptanceCoordinatesSaver
