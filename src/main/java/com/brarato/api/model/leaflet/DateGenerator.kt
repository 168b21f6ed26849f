package com.brarato.api.model.leaflet

import java.text.DateFormat
import java.util.Date

/** Dates as the user reads them, in the device's locale. */
object DateGenerator {
    fun createReadableDateStringFromMillis(millis: Long): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(millis))
}
