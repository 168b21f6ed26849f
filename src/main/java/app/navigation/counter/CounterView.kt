package app.navigation.counter

import H0.c_2
import O0.x0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.textstyle.getNonScaledStyle
import theme.LocalAppColors
import theme.LocalAppTypography
import s0.F0_2
import y1.j_2

@Composable
fun CounterView(
    modifier: Modifier = Modifier,
    count: Int,
) {
    Box(
        contentAlignment = c_2.a.e(),
        modifier =
            modifier
                .background(
                    color = LocalAppColors.current.counterBackground,
                    shape = CircleShape,
                ),
    ) {
        // Count is shown as its decimal string; negative values keep the minus sign and more
        // digits widen the badge.
        F0_2.b(
            text = count.toString(),
            modifier = Modifier.padding(horizontal = spacing),
            color = x0_2.b.g(),
            textAlign = j_2.b.a(),
            style = LocalAppTypography.current.counterLabel.getNonScaledStyle(),
        )
    }
}

/**
 * Applied on both sides, so the badge is 7dp wider than its text.
 */
private val spacing = 3.5.dp
