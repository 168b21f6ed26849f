/*
 * Fixed dp sizes for the favourites congratulations card; start and end padding match, and the
 * icon is a 32 dp square.
 */
package app.shop.ui

import androidx.compose.ui.unit.dp

/** Sizes of the favourites congratulations card. */
object FavouritesCongratulationsCellValues {
    val startPadding = 16.dp
    val endPadding = 16.dp
    val bottomPadding = 8.dp
    val cornerRadius = 8.dp
    val horizontalSpacing = 12.dp
    val iconWidth = 32.dp
    val iconHeight = 32.dp
    val textVerticalPadding = 12.dp
}
