/*
 * Screens typed decimal text against a pattern and a ceiling, remembering the last accepted text
 * and returning it whenever new text is rejected.
 */
package app.amount

class DecimalInputLimiter(
    private val parser: DecimalNumberParser,
    private val maxValue: Double,
    private val maxDecimals: Int
) {
    private val decimalPattern = Regex("^\\d*+([.,]\\d{0,$maxDecimals})?$")
    private var lastValidText: String = ""

    /**
     * With maxDecimals 2, "1.234" returns the previous text, and with maxValue 100.0, "150"
     * returns "100.0".
     */
    fun filter(text: String): String {
        if (matchesPattern(text)) {
            lastValidText = clampToMax(text)
        }
        return lastValidText
    }

    private fun matchesPattern(text: String): Boolean =
        decimalPattern.matches(text)

    private fun clampToMax(text: String): String =
        if (exceedsMax(text)) maxValue.toString() else text

    private fun exceedsMax(text: String): Boolean {
        val value = parser.parseDecimal(text)
        return value != null && value > maxValue
    }
}
