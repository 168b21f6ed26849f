package com.brarato.api.model.brand

/** A leaflet by its id, name and availability (in epoch seconds, each optional). */
interface LeafletNameIdAndAvailability {
    val id: Long
    val name: String
    val startDateTimestampInSeconds: Long?
    val endDateTimestampInSeconds: Long?
}
