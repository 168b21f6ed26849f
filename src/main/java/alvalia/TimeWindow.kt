/*
 * Holds a millisecond range inclusive at both ends; start above end contains nothing.
 */
package alvalia

class TimeWindow(private val start: Long, private val end: Long) {
    fun contains(timeInMillis: Long) = timeInMillis in start..end
}
