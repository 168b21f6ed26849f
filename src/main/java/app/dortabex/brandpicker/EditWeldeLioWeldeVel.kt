/*
 * Renders an editable brand list in three collapsible sections (favourites, popular, other) inside
 * a single LazyColumn. EditWeldeLioWeldeVel splits each section's brands into the first 20 and the
 * rest, holds each half in its own state, and times when the rest appears or goes.
 * renderLazyContent hands each visible section to Section, which emits a header plus brand cells.
 * Each cell keeps its own checkbox state and reports toggles through a per-section WeldeVelEvent,
 * while the header arrow sends OnDropDownIconClicked for its section.
 */
package app.dortabex.brandpicker

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import brandmodels.BrandModel as BrandInfo
import app.weldevel.WeldeVelEvent
import app.weldevel.EditWeldeLioWeldeVelState
import app.res.R
import theme.LocalAppColors
import app.theme.LocalAppPalette
import theme.LocalAppTypography
import app.theme.rowColors
import coil3.compose.AsyncImage
import kotlinx.coroutines.delay

/**
 * The six remembered lists are the only brand data the LazyColumn reads, so changes to a section's
 * brands reach the UI only through the three effects below.
 */
@Composable
fun EditWeldeLioWeldeVel(
    state: EditWeldeLioWeldeVelState,
    onEvent: (WeldeVelEvent) -> Unit
) {

    // The first 20 brands of a section are animated, the rest is shown without animation
    val brandsA = remember { mutableStateOf(state.favouritesSection.brands.take(20)) }
    // remember has no key, so these initial splits are computed once and afterwards only the
    // effects update them; take and drop cope with short lists, e.g. with 12 brands take(20)
    // yields all 12 and drop(20) an empty list.
    val brandsB = remember { mutableStateOf(state.favouritesSection.brands.drop(20)) }
    val brandsC = remember { mutableStateOf(state.popularSection.brands.take(20)) }
    val brandsD = remember { mutableStateOf(state.popularSection.brands.drop(20)) }
    val brandsE = remember { mutableStateOf(state.otherSection.brands.take(20)) }
    val brandsF = remember { mutableStateOf(state.otherSection.brands.drop(20)) }

    // The rest of a section is shown or cleared 400 ms after the animated part
    LaunchedEffect(key1 = state.favouritesSection) {
        // The effect restarts whenever the section value changes by equality, cancelling any delay
        // still pending from the previous run.
        val selected = state.favouritesSection.brands
        brandsA.value = selected.take(20)
        // On expand the first 20 rows grow in over 300 ms in Section, so waiting 400 ms adds the
        // remaining rows only after that animation has finished.
        if (state.favouritesSection.isExpanded) {
            delay(400)
            brandsB.value = selected.drop(20)
        } else {
            // On collapse the rest is refreshed, then emptied 400 ms later; Section already stops
            // emitting the rest as soon as isExpanded is false, so this clearing is not what hides
            // it.
            brandsB.value = selected.drop(20)
            delay(400)
            brandsB.value = listOf()
        }
    }

    // Same timing as the favourites effect, applied to the popular pair.
    LaunchedEffect(key1 = state.popularSection) {
        val selected = state.popularSection.brands
        brandsC.value = selected.take(20)
        if (state.popularSection.isExpanded) {
            delay(400)
            brandsD.value = selected.drop(20)
        } else {
            brandsD.value = selected.drop(20)
            delay(400)
            brandsD.value = listOf()
        }
    }

    // Same timing again, applied to the other-section pair.
    LaunchedEffect(key1 = state.otherSection) {
        val selected = state.otherSection.brands
        brandsE.value = selected.take(20)
        if (state.otherSection.isExpanded) {
            delay(400)
            brandsF.value = selected.drop(20)
        } else {
            brandsF.value = selected.drop(20)
            delay(400)
            brandsF.value = listOf()
        }
    }

    // The nested-scroll interop connection lets this list take part in scrolling with an enclosing
    // View-based parent.
    LazyColumn(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
        renderLazyContent(
            state, brandsA, brandsB, onEvent, brandsC, brandsD, brandsE, brandsF, this
        )
    }
}

@Composable
fun ExpandableSectionHeader(
    @StringRes headerTitle: Int, onDropdownClick: () -> Unit, isExpanded: Boolean
) {

    // Rotating the arrow by 180 degrees flips it while the section is open.
    val rotateIcon = if (isExpanded) 180f else 0f
    Column {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = headerTitle),
                modifier = Modifier
                    .padding(start = 15.dp, top = 15.dp, bottom = 15.dp)
                    .weight(1f),
                color = Color(LocalAppColors.current.text.primary),
                style = LocalAppTypography.current.header
            )
            // Only the arrow reacts to taps, not the title, and its unbounded ripple may draw past
            // the icon's bounds.
            Image(
                painter = painterResource(id = R.drawable.ic_dropdown_arrow),
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = onDropdownClick
                    )
                    .padding(horizontal = 15.dp)
                    .rotate(rotateIcon)
            )
        }
        // A 1 dp spacer with a translucent black background serves as the line under the header.
        Spacer(modifier = Modifier.height(1.dp).background(Color(0x1F000000)))
    }
}

/**
 * The checked state is initialised once from brandInfo.checked and then lives in the cell; because
 * cells are keyed by brand id, it stays with its brand, and later changes to brandInfo.checked do
 * not reset it.
 */
@Composable
fun WeldeLioBrandCell(
    brandInfo: BrandInfo, backgroundColor: Color, isChecked: Boolean, onBrandCellClick: (Long, Boolean) -> Unit
) {
    // The same interaction source goes to the row's clickable and to the Checkbox, so press
    // interactions from a row tap are also seen by the Checkbox's indication.
    val interactionSource = remember { MutableInteractionSource() }

    // Manage the state of the checkbox within the composable
    val selected = remember { mutableStateOf(brandInfo.checked) }

    val rowModifier = Modifier
        .background(backgroundColor)
        .padding(start = 15.dp, top = 8.dp, end = 9.dp, bottom = 8.dp)
    Row(
        modifier = rowModifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            // The new value is computed before the flip, so the callback and the state agree:
            // starting from false, the callback receives true and selected then becomes true.
            onBrandCellClick(brandInfo.id, !selected.value)
            selected.value = !selected.value
        },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox updates local state first and then reports, the reverse of the row-click
        // order; both paths end with the same value.
        Checkbox(
            checked = selected.value,
            onCheckedChange = {
                selected.value = it
                onBrandCellClick(brandInfo.id, it)
            },
            modifier = Modifier.size(18.dp).padding(3.dp),
            interactionSource = interactionSource,
            colors = CheckboxDefaults.colors(
                checkedColor = LocalAppPalette.current.accent,
                uncheckedColor = Color(LocalAppColors.current.text.primary).copy(alpha = 0.6f)
            )
        )

        AsyncImage(
            model = brandInfo.logoUrl,
            contentDescription = "",
            modifier = Modifier.size(34.dp).clip(RoundedCornerShape(4.dp))
        )

        Text(
            text = brandInfo.name,
            modifier = Modifier.weight(1f),
            color = Color(LocalAppColors.current.text.primary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.body
        )

        // Show a hint when the current selection differs from isChecked
        if (isChecked != selected.value) {
            // isChecked is the section's isEnabled flag as passed by Section, so with isEnabled
            // true, unticking a brand makes this hint appear.
            Text(
                text = stringResource(id = R.string.observed_phrase_brand_changed),
                color = Color(LocalAppColors.current.text.primary).copy(alpha = 0.4f),
                style = LocalAppTypography.current.caption
            )
        }
    }

}

/**
 * Not composable, it only registers items on the given LazyListScope, pairing each section with
 * its own two lists and its own click event, so the lists must arrive in this matching order.
 */
private fun renderLazyContent(
    state: EditWeldeLioWeldeVelState,
    brandsA: MutableState<List<BrandInfo>>,
    brandsB: MutableState<List<BrandInfo>>,
    onEvent: (WeldeVelEvent) -> Unit,
    brandsC: MutableState<List<BrandInfo>>,
    brandsD: MutableState<List<BrandInfo>>,
    brandsE: MutableState<List<BrandInfo>>,
    brandsF: MutableState<List<BrandInfo>>,
    lazyListScope: LazyListScope
) {

    // A section that is not visible emits nothing, not even its header.
    if (state.favouritesSection.isVisible) {
        lazyListScope.Section(state.favouritesSection.titleRes,
            brandsA.value,
            brandsB.value,
            state.favouritesSection.isExpanded,
            { onEvent(WeldeVelEvent.OnDropDownIconClicked(state.favouritesSection)) },
            state.favouritesSection.isEnabled,
            { brandId, checked -> onEvent(WeldeVelEvent.OnFavouriteBrandCellClicked(brandId, checked)) })
    }
    if (state.popularSection.isVisible) {
        lazyListScope.Section(state.popularSection.titleRes,
            brandsC.value,
            brandsD.value,
            state.popularSection.isExpanded,
            { onEvent(WeldeVelEvent.OnDropDownIconClicked(state.popularSection)) },
            state.popularSection.isEnabled,
            { brandId, checked -> onEvent(WeldeVelEvent.OnPopularBrandCellClicked(brandId, checked)) })
    }

    if (state.otherSection.isVisible) {
        lazyListScope.Section(state.otherSection.titleRes,
            brandsE.value,
            brandsF.value,
            state.otherSection.isExpanded,
            { onEvent(WeldeVelEvent.OnDropDownIconClicked(state.otherSection)) },
            state.otherSection.isEnabled,
            { brandId, checked -> onEvent(WeldeVelEvent.OnOtherBrandCellClicked(brandId, checked)) })
    }
}


/**
 * Emits one header item, then up to 20 animated rows, then the remaining rows only while the
 * section is expanded.
 */
fun LazyListScope.Section(
    @StringRes headerRes: Int,
    animatedItemList: List<BrandInfo>,
    rest: List<BrandInfo>,
    sectionExpanded: Boolean,
    onDropDownIconClick: () -> Unit,
    containerVisibility: Boolean,
    onBrandCellClick: (brandId: Long, checked: Boolean) -> Unit
) {

    item {
        ExpandableSectionHeader(
            headerRes, onDropDownIconClick, sectionExpanded
        )
    }

    // Keys are brand ids and must be unique across the whole LazyColumn, which all three sections
    // share, so the same id appearing twice, even in two sections, makes LazyColumn throw. These
    // rows stay in the list while collapsed, and AnimatedVisibility shrinks them to nothing over
    // 300 ms.
    itemsIndexed(
        items = animatedItemList,
        key = { _, item -> item.id }) { index, brand ->

        AnimatedVisibility(visible = sectionExpanded,
            enter = expandVertically(tween(300)),
            exit = shrinkVertically(tween(300)),
            content = {
                WeldeLioBrandCell(
                    brandInfo = brand,
                    backgroundColor = Color(MaterialTheme.rowColors.colorAt(index)),
                    isChecked = containerVisibility,
                    onBrandCellClick = onBrandCellClick
                )
            })
    }

    // The rest is emitted only while expanded and without animation, so it appears and disappears
    // in one step; its index restarts at 0, so a section's 21st brand takes colorAt(0).
    if (sectionExpanded) {
        itemsIndexed(items = rest,
            key = { _, item -> item.id }) { index, brand ->
            WeldeLioBrandCell(
                brandInfo = brand,
                backgroundColor = Color(MaterialTheme.rowColors.colorAt(index)),
                isChecked = containerVisibility,
                onBrandCellClick = onBrandCellClick
            )
        }
    }
}
