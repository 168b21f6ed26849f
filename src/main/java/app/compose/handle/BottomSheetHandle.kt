/*
 * Draws a 32 by 4 dp rounded bar. fillMaxWidth followed by wrapContentWidth centres the bar
 * horizontally within the full width. The 8dp vertical padding above and below makes the handle
 * take 20dp of height.
 */
package app.compose.handle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/**
 * The grip bar drawn centred at the top of a bottom sheet.
 */
@Composable
fun BottomSheetHandle() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .wrapContentWidth()
            .size(width = 32.dp, height = 4.dp)
            .background(LocalAppColors.current.mutedIndicatorBackground, RoundedCornerShape(2.dp)),
    )
}
