/*
 * Formats a float with a comma separator, at most three fraction digits and no trailing zeros, so
 * 2.5f gives "2,5".
 */
package app.amount

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class FloatFormatter {
    private companion object

    private val symbols = DecimalFormatSymbols().apply { decimalSeparator = ',' }
    private val format = DecimalFormat("0.###").apply {
        decimalFormatSymbols = symbols
    }

    fun format(value: Float): String = format.format(value)
}
