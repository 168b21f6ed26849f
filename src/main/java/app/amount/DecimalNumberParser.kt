/*
 * Parses typed decimal text leniently: commas become dots, a leading dot gains a zero and one
 * trailing dot is dropped, so ",5" gives 0.5, "3." gives 3.0 and "" gives null.
 */
package app.amount

class DecimalNumberParser {
    fun parseDecimal(text: String): Double? {
        val normalized = text.replace(",", ".")
        val withLeadingZero = prependZeroIfLeadingDot(normalized)
        val cleaned = dropTrailingDot(withLeadingZero)
        return cleaned.toDoubleOrNull()
    }

    private fun prependZeroIfLeadingDot(value: String): String {
        return if (value.firstOrNull()?.toString() == ".") "0$value" else value
    }

    private fun dropTrailingDot(value: String): String {
        return if (value.lastOrNull()?.toString() == ".") value.dropLast(1) else value
    }
}
