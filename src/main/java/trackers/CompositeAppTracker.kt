package trackers

import bindings.Binding

/**
 * Sends each event to every tracker bound to a type the event has.
 */
class CompositeAppTracker private constructor(private val bindings: List<Binding<*>>) {

    fun track(event: Any) {
        bindings.forEach { it.trackIfBound(event) }
    }

    class Builder {
        private val bindings = mutableListOf<Binding<*>>()

        fun <T> add(eventType: Class<T>, tracker: EventTracker<T>): Builder = addBinding(Binding.of(eventType, tracker))

        fun addBinding(binding: Binding<*>): Builder = apply { bindings.add(binding) }

        fun build(): CompositeAppTracker = CompositeAppTracker(bindings.toList())
    }
}
