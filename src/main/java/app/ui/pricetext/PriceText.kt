/*
 * Shows a price as a bold integer part followed by a raised, zero-padded fractional part, or a
 * fallback string when there is no price. The text starts hidden. Each layout that overflows the
 * width lowers a shared scale and lays out again, and the text is drawn only once a layout fits.
 */
package app.ui.pricetext

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import prices.PriceValue

import res.R

import theme.LocalAppTypography
import theme.appColors

@Composable
fun PriceText(
    value: PriceValue?,
    priceStyle: TextStyle = LocalAppTypography.current.priceText,
    centsStyle: TextStyle = LocalAppTypography.current.priceCentsText,
    scaleForCentsPart: Float = 0.3f,
) {
    // Keyed on value, so a new price starts hidden again and no oversized pass is ever painted.
    var isShown by remember(value) { mutableStateOf(false) }
    // Multiplies both font sizes; after two overflowing layouts it is 0.9, so a 20sp price becomes
    // 18sp.
    var scale by remember(value) { mutableFloatStateOf(1f) }
    if (value != null) {
        Text(
            modifier = Modifier.drawWithContent {
                // Skips drawing until a layout fits the width.
                if (isShown) drawContent()
            },
            text = buildAnnotatedString {
                withStyle(SpanStyle(fontSize = priceStyle.fontSize * scale)) {
                    append("${value.integerPart}")
                }
                // A 2sp space keeps the gap between the integer and fractional parts small.
                withStyle(SpanStyle(fontSize = 2.sp)) {
                    append(" ")
                }
                // The fractional part is raised by a BaselineShift of scaleForCentsPart.
                withStyle(
                    SpanStyle(
                        fontSize = centsStyle.fontSize * scale,
                        baselineShift = BaselineShift(scaleForCentsPart)
                    )
                ) {
                    // Pads to two digits, so 5 shows as 05 and 45 stays 45.
                    append(value.fractionalPart.toString().padStart(2, '0'))
                }
            },
            color = Color(MaterialTheme.appColors.textColorSecondary),
            fontWeight = FontWeight.Bold,
            softWrap = false,
            onTextLayout = { result ->
                isShown = !result.didOverflowWidth
                // Shrink the text step by step while it does not fit the width
                if (result.didOverflowWidth) {
                    // Changing scale rebuilds the string and triggers another layout, so this
                    // repeats until the text fits.
                    scale = (scale - .05f)
                } else {
                    isShown = true
                }
            }
        )
    } else {
        // With no price, the fallback string is drawn in the cents style, unscaled and always
        // visible.
        Text(
            stringResource(R.string.PriceTextViewFallbackPrice),
            color = Color(MaterialTheme.appColors.textColorSecondary),
            fontWeight = FontWeight.Bold,
            style = centsStyle
        )
    }
}
