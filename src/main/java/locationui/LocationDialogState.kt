package locationui

import com.brarato.api.model.leaflet.LatLng

/** What the main screen's toolbar shows about the content location. */
sealed class LocationDialogState {
    /** A city is saved: its name is shown. */
    data class AllLocationDetails(val cityName: String) : LocationDialogState()

    /** Only coordinates are saved: a prompt offers to refresh the location from them. */
    data class OnlyContentLocationCoordinates(val userGeo: LatLng) : LocationDialogState()

    object NoLocation : LocationDialogState()

    object Hidden : LocationDialogState()
}

/** One-shot event: the content location changed. */
object LocationChanged

/** One-shot event: the user should pick a content location. */
object ObservedPhrasesSegment

/** One-shot event: consent is given, so the user's location may be fetched. */
object BooleanCheckConditionEvaluator
