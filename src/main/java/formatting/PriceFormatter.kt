package formatting

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import javax.inject.Inject

/**
 * Writes a price given in hundredths ("1299" is 12,99): the decimals drawn at [decimalsScale] of the text's size,
 * and with [withDecimals] false a whole price shows no decimals at all.
 */
class PriceFormatter @Inject constructor() {
    fun format(price: Long, decimalsScale: Float, withDecimals: Boolean): CharSequence {
        val whole = price / 100
        val hundredths = Math.abs(price % 100)
        if (!withDecimals && hundredths == 0L) return whole.toString()
        val text = SpannableString("%d,%02d".format(whole, hundredths))
        text.setSpan(RelativeSizeSpan(decimalsScale), text.length - 3, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }
}
