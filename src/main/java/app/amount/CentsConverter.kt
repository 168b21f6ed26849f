/*
 * Turns a cent count into a Double amount by dividing by 100.
 */
package app.amount

class CentsConverter {
    fun centsToUnits(cents: Long): Double = cents / 100.0
}
