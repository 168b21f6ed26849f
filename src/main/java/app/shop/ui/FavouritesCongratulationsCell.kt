/*
 * Draws a full-width card holding an icon and a congratulations message side by side. An outer Box
 * applies padding, and the Row inside it draws a rounded background. Sizes come from
 * FavouritesCongratulationsCellValues, and colours and typography come from the theme objects of
 * the current composition.
 */
package app.shop.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.Drawables
import app.res.ResourceIds13
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.appColors

@Composable
fun ShowCongratulations() {
    // Padding sits on the outer Box, not the Row, so the rounded background is inset from the
    // start, end and bottom edges rather than padding the content inside the card.
    Box(modifier = Modifier.Companion
        .padding(
            start = FavouritesCongratulationsCellValues.startPadding,
            end = FavouritesCongratulationsCellValues.endPadding,
            bottom = FavouritesCongratulationsCellValues.bottomPadding
        )) {
        // Row height is the larger of the icon height and the text height plus twice
        // textVerticalPadding, and vertical centring lines up the shorter child.
        Row(
            verticalAlignment = Alignment.Companion.CenterVertically,
            modifier = Modifier.Companion
                .fillMaxWidth()
                .background(
                    LocalAppColors.current.cardBackground,
                    RoundedCornerShape(FavouritesCongratulationsCellValues.cornerRadius)
                )
        ) {
            // The three equal spacers put horizontalSpacing before the icon, between the icon and
            // the text, and after the text.
            Spacer(modifier = Modifier.Companion.width(FavouritesCongratulationsCellValues.horizontalSpacing))
            Image(
                painter = painterResource(Drawables.congratulationsIcon),
                contentDescription = "",
                modifier = Modifier.Companion
                    .width(FavouritesCongratulationsCellValues.iconWidth)
                    .height(FavouritesCongratulationsCellValues.iconHeight)
            )
            Spacer(modifier = Modifier.Companion.width(FavouritesCongratulationsCellValues.horizontalSpacing))
            Text(
                text = stringResource(ResourceIds13.congratulationsMessage),
                modifier = Modifier.Companion.padding(vertical = FavouritesCongratulationsCellValues.textVerticalPadding),
                color = Color(MaterialTheme.appColors.primaryText),
                style = LocalAppTypography.current.bodyText
            )
            // The trailing spacer keeps a long message from reaching the card's end edge.
            Spacer(modifier = Modifier.Companion.width(FavouritesCongratulationsCellValues.horizontalSpacing))
        }
    }
}
