/*
 * Builds a collapsible category picker: a header row for the current category, and below it a list
 * of all categories that animates in only while expanded. The caller owns all state. The selected
 * category, `showCategories` and `isExpanded` arrive as parameters. Taps on the header or a list
 * row, and the start of a list scroll, leave through callbacks, so nothing here changes state
 * itself. Header and list rows share one fixed row height. The list's appearance is driven by
 * `AnimatedContent` with a vertical expand/shrink transition anchored at the top.
 */
package shoppinglist.category

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.colorFromHex
import com.brarato.brarato2.services.categories.model.ShoppingListItemCategoryModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import app.ui.compose.drawColoredShadow
import resources.R
import theme.LocalAppColors
import theme.appColors

/**
 * Shared by the header and every list row so all rows in the picker have the same height.
 */
private val CategoryRowHeight = 60.dp

/**
 * The header is always shown, the badge only when `showCategories` is true, and the list only
 * while `isExpanded` is true; a tap on the header goes only to `onClickSelectedCategory`.
 */
@Composable
fun ShoppingListCategoryView(
    categories: List<ShoppingListItemCategoryModel>,
    selectedCategory: ShoppingListItemCategoryModel,
    showCategories: Boolean,
    isExpanded: Boolean,
    onClickSelectedCategory: () -> Unit,
    onClickCategory: (ShoppingListItemCategoryModel) -> Unit,
    onStartScrollCategories: () -> Unit
) {
    Column {
        SelectedCategoryView(
            selectedCategory.name,
            selectedCategory.iconUrl,
            selectedCategory.color,
            isExpanded,
            onClickSelectedCategory
        )

        // The `AnimatedContent` is placed after the badge in this `Box`, so when the list is
        // expanded it is drawn over the badge at the same top-left start.
        Box {
            if (showCategories) {
                ChangeCategoryBadge()
            }

            // When the target state is false the content lambda renders nothing, so collapsing
            // shrinks the list to zero height through the transition instead of removing it at
            // once.
            AnimatedContent(
                targetState = isExpanded,
                transitionSpec = { contentTransform() }
            ) { showContent ->
                if (showContent) {
                    CategoryList(
                        selectedCategory,
                        categories,
                        onClickCategory,
                        onStartScrollCategories
                    )
                }
            }
        }
    }
}

@Composable
private fun ChangeCategoryBadge() {
    Column {
        // scaleY of -1 mirrors the arrow drawable vertically, and `align(End)` with 24dp end
        // padding places it at the right edge above the accent label row.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = 24.dp)
                .scale(scaleX = 1f, scaleY = -1f),
            colorFilter = ColorFilter.tint(Color(MaterialTheme.appColors.accent))
        )

        Row(
            modifier = Modifier
                .background(Color(MaterialTheme.appColors.accent))
                .padding(horizontal = 25.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_edit),
                contentDescription = "",
                colorFilter = ColorFilter.tint(Color(MaterialTheme.appColors.text))
            )
            Text(
                stringResource(R.string.category_selected_tag),
                color = Color(MaterialTheme.appColors.text),
                fontWeight = FontWeight.Medium,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * `isSelected` receives the picker's `isExpanded` flag, not a per-category selection.
 */
@Composable
private fun SelectedCategoryView(
    name: String,
    icon: String,
    color: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // `snap()` makes the flip instant: scaleY jumps straight between 1 (drawable as drawn) and -1
    // (mirrored), never passing through 0 where the arrow would be flat.
    val arrowRotation by animateFloatAsState(
        targetValue = if (isSelected) -1f else 1f,
        animationSpec = snap()
    )
    // Background and clickable come before padding, so the whole row, including the 25dp start
    // inset, is colored and tappable.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(CategoryRowHeight)
        .background(Color(MaterialTheme.appColors.selectedBackground))
        .clickable(onClick = onClick)
        .drawColoredShadow(Color(LocalAppColors.current.shadow))
        .padding(start = 25.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ButtonTextLabel(icon, colorFromHex(color))
        Text(
            name,
            color = Color(MaterialTheme.appColors.text),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.weight(1f),
            maxLines = 1
        )
        // The arrow fills the row height in a 65dp-wide slot; the text's weight(1f) pushes it to
        // the end of the row.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_down),
            colorFilter = ColorFilter.tint(Color(MaterialTheme.appColors.text)),
            contentDescription = "",
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .width(65.dp)
                .fillMaxHeight()
                .scale(scaleX = 1f, scaleY = arrowRotation)
        )
    }
}

/**
 * Enter and exit both last `transitionTime` ms (200 by default). Expanding grows from the top edge
 * and shrinking collapses toward it, so the list stays attached under the header.
 */
private fun AnimatedContentTransitionScope<Boolean>.contentTransform(transitionTime: Int = 200): ContentTransform {
    return expandVertically(
        animationSpec = tween(transitionTime),
        expandFrom = Alignment.Top
    ) togetherWith shrinkVertically(
        animationSpec = tween(transitionTime),
        shrinkTowards = Alignment.Top
    ) using SizeTransform { initialSize, targetSize ->
        // Expanding takes the new width at once; collapsing keeps the old width until the end
        if (targetState) {
            keyframes {
                // Example: from collapsed (360, 0) to target (360, 600), the size starts at (360,
                // 0) and only the height then interpolates up to 600.
                IntSize(targetSize.width, initialSize.height) atFraction 0f
            }
        } else {
            keyframes {
                // Example: from (360, 600) to (300, 0), the width stays 360 while the height falls
                // to 0, and only the final frame takes the target width.
                IntSize(initialSize.width, targetSize.height) atFraction 1f
            }
        }
    }
}

/**
 * `model` is the current selection; a row counts as selected when it is equal to `model` by `==`,
 * not by comparing ids.
 */
@Composable
private fun CategoryList(
    model: ShoppingListItemCategoryModel,
    list: List<ShoppingListItemCategoryModel>,
    onClick: (ShoppingListItemCategoryModel) -> Unit,
    onStartScroll: () -> Unit
) {
    val listState = rememberLazyListState()

    LazyColumn(
        state = listState,
        modifier = Modifier.background(color = Color(LocalAppColors.current.listBackground)),
        content = {
            itemsIndexed(
                items = list,
                key = { _, item -> item.id },
            ) { index, item ->
                CategoryView(
                    backgroundColor = Color(MaterialTheme.appColors.categoryBackground(index)),
                    name = item.name,
                    icon = item.iconUrl,
                    color = item.color,
                    isSelected = item == model,
                    onClick = remember(onClick, item) { { onClick(item) } },
                )
            }
        }
    )

    // `listState` is remembered, so this collector starts once when the list enters composition
    // and is cancelled when a collapse removes it.
    LaunchedEffect(listState){
        // Example: the flag goes false, true, true, false, true. `distinctUntilChanged` gives
        // false, true, false, true, and `filter` keeps the two trues, so `onStartScroll` runs once
        // per scroll start, never when a scroll stops.
        snapshotFlow { listState.isScrollInProgress }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                onStartScroll()
            }
    }
}

@Composable
private fun CategoryView(
    backgroundColor: Color,
    name: String,
    icon: String,
    color: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The start padding is 35dp against the header's 25dp, so list rows sit 10dp further in than
    // the selected row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(CategoryRowHeight)
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .padding(start = 35.dp, end = 25.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ButtonTextLabel(icon, colorFromHex(color))
        Text(
            name,
            modifier = Modifier.weight(1f),
            color = Color(MaterialTheme.appColors.text),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
        // Only the matching row shows the check; the text's weight keeps the name width steady
        // whether or not the icon is present.
        if (isSelected) {
            Image(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = ""
            )
        }
    }
}
