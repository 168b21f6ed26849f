package app.location.usecase

import com.brarato.api.model.leaflet.LatLng
import location.coordinates.LastAcceptanceCoordinatesProvider
import location.coordinates.LastAcceptanceCoordinatesSaver

/** Keeps the coordinates as the last content-change acceptance ones unless some are saved already. */
class SaveContentAcceptanceCoordinatesUseCase(
    private val lastAcceptanceCoordinatesProvider: LastAcceptanceCoordinatesProvider,
    private val lastAcceptanceCoordinatesSaver: LastAcceptanceCoordinatesSaver,
) {
    fun execute(coordinates: LatLng): Result<Unit> = runCatching {
        if (lastAcceptanceCoordinatesProvider.getCoordinates() == null) lastAcceptanceCoordinatesSaver.save(coordinates)
    }
}
