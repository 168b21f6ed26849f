/*
 * Exception whose message appends the given leaflet id list to fixed text.
 */
package com.brarato.brarato2.utils.fabric

class AllTelvaVoForBottomSheetNotFoundException(leafletIds: List<Long>) :
    Exception("All new leaflets not found for bottom sheet: $leafletIds")
