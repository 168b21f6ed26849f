/*
 * Lays out the coupons' instruction sheet from shared spacing values and one reusable step layout.
 * The sheet's content is kept in ComposableSingletons and handed to WrapContentBottomSheetBox.
 * InstructionStep draws an icon and title row followed by bulleted points, all in the app's
 * primary text colour.
 */
package challenge.coupons.instruction

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.bottomsheet.WrapContentBottomSheetBox
import theme.LocalAppColors
import theme.LocalAppTypography

/**
 * Spacing values shared across this module; being internal keeps them out of other modules.
 */
internal val horizontalContentPadding = 20.dp
internal val verticalContentPadding = 15.dp
internal val contentSpacing = 15.dp

/** The coupons' instruction sheet: as tall as its content (ComposableSingletons.wrapContentBottomSheetContent). */
@Composable
fun ChallengeCouponsInstructionContent() =
    WrapContentBottomSheetBox(content = ComposableSingletons.wrapContentBottomSheetContent)

/** One step of the coupons' instruction: its icon and title, then its points, one a line. */
@Composable
internal fun InstructionStep(@DrawableRes icon: Int, @StringRes title: Int, points: List<String>) {
    // The header row and the points of a step sit 5 dp apart, and within the header the icon and
    // the title sit 10 dp apart.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(5.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The icon has no content description, so accessibility services skip it and announce
            // only the title.
            Image(painter = painterResource(icon), contentDescription = null)
            Text(text = stringResource(title), color = Color(LocalAppColors.current.text.primary), style = LocalAppTypography.current.title)
        }
        // Each point becomes its own Text with a bullet in front; an empty list leaves only the
        // header row.
        points.forEach { point ->
            Text(text = "• $point", color = Color(LocalAppColors.current.text.primary), style = LocalAppTypography.current.body)
        }
    }
}
