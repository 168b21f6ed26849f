package app.shop.ui

import androidx.compose.ui.unit.dp

// Sizes of the new-leaflets prompt card; the outer paddings match the congratulations card that replaces it.
internal val PromptBottomPadding = 8.dp
internal val PromptStartPadding = 16.dp
internal val PromptEndPadding = 16.dp
internal val PromptCornerRadius = 8.dp
internal val PromptItemSpacing = 12.dp
internal val PromptCounterVerticalPadding = 12.dp
internal val LeafletsCoverWidth = 72.dp
internal val LeafletsCoverHeight = 72.dp
