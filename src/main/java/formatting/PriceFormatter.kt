/*
 * Turns a cents amount into styled text. CentsFormatter gives the plain string, then spans over
 * its last two characters scale them by decimalsScale and, when raiseDecimals is set, lift them as
 * superscript.
 */
package formatting

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import app.amount.CentsFormatter

/** A price in cents as text whose decimal part is drawn smaller, and raised if asked. */
class PriceFormatter {
    private val centsFormatter = CentsFormatter()

    fun format(cents: Long, decimalsScale: Float, raiseDecimals: Boolean): Spanned {
        val text = centsFormatter.format(cents)
        // The last DECIMALS characters count as the decimal part, so for a 5-character text both
        // spans cover indices 3 to 5.
        val decimalsStart = text.length - DECIMALS
        return SpannableString(text).apply {
            setSpan(RelativeSizeSpan(decimalsScale), decimalsStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (raiseDecimals) setSpan(SuperscriptSpan(), decimalsStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private companion object {
        const val DECIMALS = 2
    }
}
