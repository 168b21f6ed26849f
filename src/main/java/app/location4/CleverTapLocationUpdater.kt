/*
 * Sends a location and city or post-code user parameters to CleverTap, starting from either a
 * saved content location or raw coordinates. Both public methods hand lambdas to one private
 * helper, so no conversion work happens unless that helper goes on to use them.
 */
package app.location4

import android.location.Location
import app.cache.factories.UserParamsUpdater
import clevertap.CleverTapWrapper
import gdpr.GdprDecisionProvider
import app.location.mapping.ContentLocationModelConverter
import app.location2.ContentLocation
import com.brarato.api.model.leaflet.LatLng

class CleverTapLocationUpdater(
    private val gdprDecisionProvider: GdprDecisionProvider,
    private val cleverTapWrapper: CleverTapWrapper,
    private val locationConverter: LocationConverter,
    private val cityNameAndPostCodeCleverTapParmsConverter: CityNameAndPostCodeParamsConverter,
    private val cityNameAndPostCodeConverter: ContentLocationModelConverter,
    private val cleverTapUserParamsUpdater: UserParamsUpdater
) {

    fun refreshContentLocation(contentLocationDetails: ContentLocation) {
        // The content location is converted twice: to a Location from its coordinates, and through
        // ContentLocationModelConverter to the city name and post code parameters.
        updateCleverTap(
            location = { locationConverter.toLocation(contentLocationDetails.geo) },
            params = {
                cityNameAndPostCodeCleverTapParmsConverter.toCleverTapParams(
                    cityNameAndPostCodeConverter.convert(contentLocationDetails)
                )
            }
        )
    }

    fun refreshLocation(userCoordinates: LatLng) {
        // Raw coordinates carry no city or post code, so null is passed and both parameters are
        // sent as empty strings.
        updateCleverTap(
            location = { locationConverter.toLocation(userCoordinates) },
            params = { cityNameAndPostCodeCleverTapParmsConverter.toCleverTapParams(null) }
        )
    }

    // Location and params are only computed and sent when CleverTap is available and GDPR allows it.
    private fun updateCleverTap(location: () -> Location?, params: () -> Map<String, Any?>) {
        // Without a CleverTap instance nothing happens, and the return inside let leaves the whole
        // function when consent is missing.
        cleverTapWrapper.getCleverTapApi()?.let { cleverTapAPI ->
            if (!gdprDecisionProvider.isAccepted()) return
            // The location is set before the user parameters are updated.
            cleverTapAPI.setLocation(location())
            cleverTapUserParamsUpdater.updateUserParams(params())
        }
    }
}
