/*
 * True once at least the given seconds have elapsed since a millisecond timestamp.
 */
package app.dornetec

class SecondsSinceEvaluator(private val secondsSinceCalculator: SecondsSinceCalculator) {

    fun isWithinSeconds(timestamp: Long, seconds: Long) =
        seconds <= secondsSinceCalculator.secondsSince(timestamp)
}
