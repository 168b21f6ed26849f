/*
 * Composable container for a message and its buttons. Modifier order matters: clip comes before
 * background so the fill gets the rounded corners from the dimension resource, and padding comes
 * after so the 12dp inset lies inside the coloured area. The caller's modifier is applied before
 * all three.
 */
package app.compose.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.res.R
import theme.LocalAppColors

/** A box with rounded corners on the sheet background, holding a message and its buttons. */
@Composable
fun InfoBox(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.bottom_sheet_corner_radius)))
            .background(Color(LocalAppColors.current.bottomSheetBackground))
            .padding(12.dp),
    ) {
        content()
    }
}
