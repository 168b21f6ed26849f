/*
 * Formats a cent count as a locale-specific decimal with exactly two fraction digits and no
 * grouping separators.
 */
package app.amount

import java.text.NumberFormat
import java.util.Locale

class CentsFormatter {
    private val numberFormat = NumberFormat.getIntegerInstance(Locale.getDefault()).apply {
        minimumFractionDigits = 2
        isGroupingUsed = false
    }

    private fun centsToAmount(cents: Long) = cents / 100.0

    fun format(cents: Long): String {
        return numberFormat.format(centsToAmount(cents))
    }
}
