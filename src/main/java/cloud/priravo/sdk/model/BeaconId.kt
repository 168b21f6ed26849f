package cloud.priravo.sdk.model

import android.os.Parcelable
import cloud.priravo.sdk.geo.ProxiCloudGeofenceData
import kotlinx.parcelize.Parcelize

/**
 * Each public constructor sets exactly one of geofenceData or extraID and leaves the other null.
 */
@Parcelize
data class BeaconId private constructor(
    @JvmField val geofenceData: ProxiCloudGeofenceData?,
    @JvmField val extraID: String?,
) : Parcelable {

    /**
     * Creates an id that carries only an extra id.
     */
    constructor(extraId: String) : this(null, extraId)

    /**
     * Creates an id that carries only geofence data.
     */
    constructor(geofenceData: ProxiCloudGeofenceData) : this(geofenceData, null)
}
