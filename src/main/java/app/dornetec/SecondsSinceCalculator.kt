/*
 * Converts the milliseconds elapsed since a timestamp, per the time provider's clock, into whole
 * seconds.
 */
package app.dornetec

import java.util.concurrent.TimeUnit
import time.TimeProvider

class SecondsSinceCalculator(private val timeProvider: TimeProvider) {

    private fun millisSince(timestampMillis: Long) = timeProvider.currentTimeMillis() - timestampMillis

    fun secondsSince(timestampMillis: Long) = TimeUnit.MILLISECONDS.toSeconds(millisSince(timestampMillis))
}
