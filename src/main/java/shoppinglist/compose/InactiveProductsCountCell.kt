/*
 * Draws a full-width row showing how many products are inactive, with an icon, the count text and
 * a clickable delete label. InactiveProductsCountCell supplies the background and minimum height,
 * then passes count and the click callback to InactiveProductsCountCellContent. That function lays
 * out the row and can also be used alone with a modifier from the caller.
 */
package shoppinglist.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import resources.Drawables
import resources.Strings
import textstyles.scaledTextStyle
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.LocalResourceColors

private val CellHeight = 50.dp
private val CellPadding = 15.dp
private val IconSpacing = 6.dp
private val ButtonPadding = 12.dp

@Composable
fun InactiveProductsCountCell(
    count: Int,
    onDeleteClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = CellHeight)
            .height(IntrinsicSize.Max)
            .background(Color(LocalResourceColors.current.shoppingList.inactiveProductsBackground)),
    ) {
        InactiveProductsCountCellContent(
            count = count,
            onDeleteClick = onDeleteClick,
        )
    }
}

@Composable
fun InactiveProductsCountCellContent(
    modifier: Modifier = Modifier,
    count: Int,
    onDeleteClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxHeight()
            .padding(horizontal = CellPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(Drawables.inactiveProductsIcon),
            contentDescription = "",
            modifier = Modifier.size(ButtonPadding),
        )
        Text(
            text = stringResource(Strings.inactiveProductsCount, count),
            modifier = Modifier
                .padding(start = IconSpacing, end = 2.dp)
                .weight(1f),
            color = LocalAppColors.current.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.body,
        )
        Text(
            text = stringResource(Strings.delete).uppercase(),
            modifier = Modifier
                .clickable(
                    interactionSource = null,
                    indication = ripple(bounded = false),
                    onClick = { onDeleteClick() },
                )
                .padding(4.dp),
            color = LocalAppColors.current.accent,
            style = scaledTextStyle(LocalAppTypography.current.button),
        )
    }
}
