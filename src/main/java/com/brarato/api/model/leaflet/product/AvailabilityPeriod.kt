/*
 * An offer's validity window; both dates are required here.
 */
package com.brarato.api.model.leaflet.product

import java.util.Date

data class AvailabilityPeriod(val startDate: Date, val endDate: Date)
