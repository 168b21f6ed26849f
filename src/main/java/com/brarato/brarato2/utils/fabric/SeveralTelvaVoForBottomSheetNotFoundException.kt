/*
 * Its message lists every leaflet id passed in, using the list's toString.
 */
package com.brarato.brarato2.utils.fabric

class SeveralTelvaVoForBottomSheetNotFoundException(leafletIds: List<Long>) : Exception("Several new leaflets not found for bottom sheet: $leafletIds")
