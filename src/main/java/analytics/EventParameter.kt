/*
 * Each parameter writes its one key and value into a Bundle through putInto, choosing the Bundle
 * type by kind; strings, longs and doubles go in as they are.
 */
package analytics

import android.os.Bundle

/**
 * One named value of an event, written into the Bundle a tracker sends.
 */
sealed class EventParameter<T>(val key: String, val value: T) {
    abstract fun putInto(bundle: Bundle)
}

class StringParameter(key: String, value: String) : EventParameter<String>(key, value) {
    override fun putInto(bundle: Bundle) = bundle.putString(key, value)
}

class LongParameter(key: String, value: Long) : EventParameter<Long>(key, value) {
    override fun putInto(bundle: Bundle) = bundle.putLong(key, value)
}

class IntParameter(key: String, value: Int) : EventParameter<Int>(key, value) {
    /**
     * An Int is widened to a long, so 7 is stored and read back as 7L under the same key.
     */
    override fun putInto(bundle: Bundle) = bundle.putLong(key, value.toLong())
}

class DoubleParameter(key: String, value: Double) : EventParameter<Double>(key, value) {
    override fun putInto(bundle: Bundle) = bundle.putDouble(key, value)
}

class BooleanParameter(key: String, value: Boolean) : EventParameter<Boolean>(key, value) {
    /**
     * A Boolean is stored as the text "true" or "false", not as a Bundle boolean.
     */
    override fun putInto(bundle: Bundle) = bundle.putString(key, value.toString())
}
