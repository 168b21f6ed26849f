package trackers

import com.clevertap.android.sdk.CleverTapAPI
import converters.CleverTapParametersConverter
import eventtypes.CleverTapEvent

/**
 * Pushes an event to CleverTap under its name, with its parameters.
 */
class CleverTapEventTracker(
    private val cleverTapAPI: CleverTapAPI,
    private val parametersConverter: CleverTapParametersConverter,
) : EventTracker<CleverTapEvent> {

    override fun track(event: CleverTapEvent) {
        cleverTapAPI.pushEvent(event.name, parametersConverter.convert(event.parameters))
    }
}
