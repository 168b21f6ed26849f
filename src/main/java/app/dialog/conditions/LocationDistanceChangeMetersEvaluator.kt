/*
 * Decides whether the current location lies within a configured distance of the coordinates stored
 * for the last acceptance and the last rejection. The public check reads the current location from
 * the global holder and runs it through the same distance rule against each stored point. Both
 * points must pass. A missing stored point counts as a pass, while a missing current location
 * fails the whole check. Distances come from the injected calculator as floats and are compared
 * as-is with the condition's value, min and max.
 */
package app.dialog.conditions

import location.coordinates.LastAcceptanceCoordinatesProvider
import location.coordinates.LastRejectionCoordinatesProvider
import app.location.CurrentLocationHolder
import app.location.LocationDistanceCalculator
import com.brarato.api.model.leaflet.LatLng
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel

class LocationDistanceChangeMetersEvaluator(
    lastContentChangeAcceptanceCoordinatesProvider: LastAcceptanceCoordinatesProvider,
    lastContentChangeRejectionCoordinatesProvider: LastRejectionCoordinatesProvider,
    distanceBetweenCoordinatesCalculator: LocationDistanceCalculator,
) {
    private val acceptanceCoordinatesProvider = lastContentChangeAcceptanceCoordinatesProvider
    private val rejectionCoordinatesProvider = lastContentChangeRejectionCoordinatesProvider
    private val distanceCalculator = distanceBetweenCoordinatesCalculator

    fun matchesLocationDistance(
        condition: ConditionModel.LocationDistanceChangeMetersCondition,
    ): Boolean {
        // Without a current location no distance can be measured, so the condition fails instead
        // of passing by default.
        val currentLocation: LatLng = CurrentLocationHolder.getCurrentLocation() ?: return false
        return matchesBothCoordinates(condition, currentLocation)
    }

    private fun matchesBothCoordinates(
        condition: ConditionModel.LocationDistanceChangeMetersCondition,
        currentLocation: LatLng,
    ): Boolean {
        // Both stored points must match, and && skips the rejection lookup once the acceptance
        // check has failed.
        return matchesAcceptanceCoordinates(condition, currentLocation) && matchesRejectionCoordinates(
            condition,
            currentLocation
        )
    }

    private fun matchesAcceptanceCoordinates(
        condition: ConditionModel.LocationDistanceChangeMetersCondition,
        currentLocation: LatLng,
    ): Boolean {
        return matchesCoordinates(condition, currentLocation, acceptanceCoordinatesProvider.getCoordinates())
    }

    private fun matchesRejectionCoordinates(
        condition: ConditionModel.LocationDistanceChangeMetersCondition,
        currentLocation: LatLng,
    ): Boolean {
        return matchesCoordinates(condition, currentLocation, rejectionCoordinatesProvider.getCoordinates())
    }

    private fun matchesCoordinates(
        condition: ConditionModel.LocationDistanceChangeMetersCondition,
        currentLocation: LatLng,
        coordinates: LatLng?,
    ): Boolean {
        // A null stored point is treated as met, so only points that are present can block the
        // condition.
        if (coordinates != null) {
            return isDistanceWithinMeters(condition, distanceCalculator.distanceBetween(currentLocation, coordinates))
        }
        return true
    }

    private fun isDistanceWithinMeters(
        condition: ConditionModel.LocationDistanceChangeMetersCondition,
        lastLocationDistance: Float,
    ): Boolean {
        return when {
            // An exact value takes precedence over min and max and needs float equality. For
            // example, value 100 matches a distance of 100.0 but not 100.4.
            condition.value != null -> condition.value == lastLocationDistance
            // Both bounds are inclusive, so min 50 and max 200 accept 50.0 and 200.0. A condition
            // with no value and no bounds falls to else and fails.
            condition.min != null && condition.max != null -> {
                val minDistance = condition.min!!
                val maxDistance = condition.max!!
                minDistance <= lastLocationDistance && lastLocationDistance <= maxDistance
            }
            condition.min != null -> condition.min!! <= lastLocationDistance
            condition.max != null -> condition.max!! >= lastLocationDistance
            else -> false
        }
    }
}
