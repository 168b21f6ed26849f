package converters

import analytics.EventParameter
import javax.inject.Inject

/**
 * Turns an event's parameters into the key/value map CleverTap takes with an event.
 */
class CleverTapParametersConverter @Inject constructor() {
    fun convert(parameters: List<EventParameter<*>>): Map<String, Any?> =
        parameters.associate { it.key to it.value }
}
