package app.amount

/**
 * Returns null when the text does not parse as a decimal.
 */
class CentsParser(private val parser: DecimalNumberParser) {
    // Rounded so that values like 0.29 are not truncated to 28 cents
    fun parseToCents(text: String): Long? = parser.parseDecimal(text)?.let { Math.round(it * 100) }
}
