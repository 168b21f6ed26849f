/*
 * Shows one-shot onboarding bubbles over the shopping list screen, each in a Compose Popup placed
 * by an offset that the caller supplies. Every popup composable keeps two remembered states: a
 * visibility flag that starts true and an offset that starts at zero. A LaunchedEffect fills the
 * offset from the provider once, after the first composition. Dismissing, by tapping the bubble or
 * through the popup's dismiss request, only sets the flag to false, so the bubble stays hidden
 * until its composable leaves and re-enters composition. Public show functions forward to the
 * private popups, and small getters and setters wrap each state read and write.
 */
package app.shoppinglist.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import kotlinx.coroutines.launch
import shoppinglist.category.CategoryTutorialBubble
import shoppinglist.category.ItemMarkTutorialBubble
import shoppinglist.category.PickerTutorialBubble
import shoppinglist.category.SortTypeTutorialBubble
import shoppinglist.category.SwipeTutorialBubble
import animation.FadeAnimatedVisibility

/**
 * Reading the remembered state inside composition subscribes the sort-type popup to it, so setting
 * it to false recomposes and fades the bubble out.
 */
private fun isSortTypePopupVisible(visible: MutableState<Boolean>): Boolean = visible.value

private fun setSortTypePopupVisible(visible: MutableState<Boolean>, value: Boolean) {
    visible.value = value
}

private fun getSortTypeOffset(offset: MutableState<IntOffset>): IntOffset =
    offset.value

/**
 * Shows the swipe hint at top center; the caller's onDismiss runs on both dismissal paths before
 * the bubble hides.
 */
@Composable
private fun swipeTutorialPopup(
    offsetProvider: () -> IntOffset,
    onDismiss: () -> Unit,
) {
    val visible = remember { mutableStateOf(true) }
    // Stays zero until the effect below runs, so the first frame draws the popup at its alignment
    // point without the provider's shift.
    val offset = remember { mutableStateOf(IntOffset.Zero) }

    // Keyed on Unit, the effect runs once per entry into composition, so a later offsetProvider
    // passed on recomposition is never read.
    LaunchedEffect(Unit) {
        launch {
            setSwipeTutorialOffset(offset, offsetProvider())
        }
    }

    FadeAnimatedVisibility(visible = isSwipePopupVisible(visible)) {
        Popup(
            alignment = Alignment.TopCenter,
            offset = getSwipeOffset(offset),
            onDismissRequest = { dismissSwipeTutorial(onDismiss, visible) },
        ) {
            SwipeTutorialBubble { dismissSwipeTutorial(onDismiss, visible) }
        }
    }
}

private fun isSwipePopupVisible(visible: MutableState<Boolean>): Boolean = visible.value

private fun getSwipeOffset(offset: MutableState<IntOffset>) =
    offset.value

/**
 * Shows the category hint. When isTop is true it uses TopStart alignment with no extra shift;
 * otherwise it uses TopCenter alignment and adds a 45 dp shift to the right. The provider receives
 * isTop as its isFab argument.
 */
@Composable
private fun categoryTutorialPopup(
    isTop: Boolean,
    offsetProvider: (isFab: Boolean) -> IntOffset,
) {
    val visible = remember { mutableStateOf(true) }
    val density = LocalDensity.current
    val initialOffset = if (isTop) {
        IntOffset.Zero
    } else {
        // Rounded to whole pixels at the current density; for example, 45 dp at density 2.0 gives
        // IntOffset(90, 0).
        IntOffset(x = with(density) { 45.dp.roundToPx() }, y = 0)
    }
    val offset = remember { mutableStateOf(IntOffset.Zero) }

    LaunchedEffect(Unit) {
        launch {
            // Addition is componentwise: a provider result of (10, 200) plus the 90 px shift above
            // gives (100, 200).
            setCategoryTutorialOffset(offset, offsetProvider(isTop) + initialOffset)
        }
    }

    FadeAnimatedVisibility(visible = isCategoryPopupVisible(visible)) {
        Popup(
            alignment = if (isTop) Alignment.TopStart else Alignment.TopCenter,
            offset = getCategoryOffset(offset),
            onDismissRequest = { setCategoryTutorialVisible(visible, false) },
        ) {
            CategoryTutorialBubble { setCategoryTutorialVisible(visible, false) }
        }
    }
}

private fun isCategoryPopupVisible(visible: MutableState<Boolean>): Boolean = visible.value

private fun getCategoryOffset(offset: MutableState<IntOffset>) =
    offset.value

/**
 * Public entry for the category hint; it passes its arguments through unchanged.
 */
@Composable
fun showCategoryTutorial(
    isTop: Boolean,
    offsetProvider: (isFab: Boolean) -> IntOffset
) {
    categoryTutorialPopup(isTop, offsetProvider)
}

private fun setCategoryTutorialVisible(visible: MutableState<Boolean>, value: Boolean) {
    visible.value = value
}

private fun setCategoryTutorialOffset(
    offset: MutableState<IntOffset>,
    value: IntOffset,
) {
    offset.value = value

}

/**
 * Shows the item-mark hint at bottom center; both the bubble tap and a dismiss request hide it
 * without notifying the caller.
 */
@Composable
private fun itemMarkTutorialPopup(
    offsetProvider: () -> IntOffset,
) {
    val visible = remember { mutableStateOf(true) }
    val offset = remember { mutableStateOf(IntOffset.Zero) }

    LaunchedEffect(Unit) {
        launch {
            setItemMarkTutorialOffset(offset, offsetProvider())
        }
    }

    FadeAnimatedVisibility(visible = isItemMarkPopupVisible(visible)) {
        Popup(
            alignment = Alignment.BottomCenter,
            offset = getItemMarkOffset(offset),
            onDismissRequest = { setItemMarkTutorialVisible(visible, false) },
        ) {
            ItemMarkTutorialBubble { setItemMarkTutorialVisible(visible, false) }
        }
    }
}

private fun isItemMarkPopupVisible(visible: MutableState<Boolean>): Boolean = visible.value

private fun getItemMarkOffset(offset: MutableState<IntOffset>) =
    offset.value

private fun setItemMarkTutorialVisible(visible: MutableState<Boolean>, value: Boolean) {
    visible.value = value
}

private fun setItemMarkTutorialOffset(
    offset: MutableState<IntOffset>,
    value: IntOffset,
) {
    offset.value = value
}

@Composable
fun showItemMarkTutorial(
    offsetProvider: () -> IntOffset
) {
    itemMarkTutorialPopup(offsetProvider)
}

/**
 * Shows the picker hint and tells the caller through onResult whether it is showing. Unlike the
 * other popups, it has no fade wrapper, so it appears and disappears at once.
 */
@Composable
private fun pickerTutorialPopup(
    offsetProvider: () -> IntOffset,
    onResult: (show: Boolean) -> Unit,
) {
    val visible = remember { mutableStateOf(true) }
    val offset = remember { mutableStateOf(IntOffset.Zero) }

    LaunchedEffect(Unit) {
        launch {
            setPickerOffset(offset, offsetProvider())
            // Reports whether the popup is still shown once its offset is known.
            onResult(isPickerPopupVisible(visible))
        }
    }

    // On first composition the flag is true, so the popup is drawn immediately at offset zero,
    // before the effect supplies the real offset.
    if (visible.value) {
        Popup(
            alignment = Alignment.TopCenter,
            offset = getPickerOffset(offset),
            onDismissRequest = { dismissPickerPopup(onResult, visible) },
        ) {
            PickerTutorialBubble { dismissPickerPopup(onResult, visible) }
        }
    }
}

private fun isPickerPopupVisible(visible: MutableState<Boolean>): Boolean = visible.value

private fun setPickerPopupVisible(visible: MutableState<Boolean>, value: Boolean) {
    visible.value = value
}

private fun getPickerOffset(offset: MutableState<IntOffset>) =
    offset.value

private fun setPickerOffset(
    offset: MutableState<IntOffset>,
    value: IntOffset,
) {
    offset.value = value
}

/**
 * Clears the flag first and then reports false, so the caller's callback runs after the picker is
 * already marked hidden.
 */
private fun dismissPickerPopup(
    onResult: (show: Boolean) -> Unit,
    visible: MutableState<Boolean>,
) {
    setPickerPopupVisible(visible, false)
    onResult(false)
}

@Composable
fun showPickerTutorial(
    offsetProvider: () -> IntOffset,
    onResult: (show: Boolean) -> Unit,
) {
    pickerTutorialPopup(offsetProvider, onResult)
}

/**
 * Shows the sort-type hint at top center, shifted 42 dp right and 8 dp up from the provider's
 * offset.
 */
@Composable
private fun sortTypeTutorialPopup(
    offsetProvider: () -> IntOffset,
) {
    val visible = remember { mutableStateOf(true) }
    val offset = remember { mutableStateOf(IntOffset.Zero) }
    val density = LocalDensity.current
    // A negative y moves the popup upward; at density 2.0 this gives IntOffset(84, -16).
    val initialOffset = IntOffset(
        x = with(density) { 42.dp.roundToPx() },
        y = -with(density) { 8.dp.roundToPx() },
    )

    LaunchedEffect(Unit) {
        launch {
            // The fixed shift is added to whatever the provider returns, so the provider gives the
            // anchor and the bubble sits beside it.
            setSortTypeTutorialOffset(offset, offsetProvider() + initialOffset)
        }
    }

    FadeAnimatedVisibility(visible = isSortTypePopupVisible(visible)) {
        Popup(
            alignment = Alignment.TopCenter,
            offset = getSortTypeOffset(offset),
            onDismissRequest = { setSortTypePopupVisible(visible, false) },
        ) {
            SortTypeTutorialBubble { setSortTypePopupVisible(visible, false) }
        }
    }
}

/**
 * Runs onDismiss before clearing the flag, so the callback sees the bubble still marked visible.
 */
private fun dismissSwipeTutorial(
    onDismiss: () -> Unit,
    visible: MutableState<Boolean>
) {
    onDismiss()
    setSwipeTutorialVisible(visible, false)
}

@Composable
fun showSortTypeTutorial(
    offsetProvider: () -> IntOffset
) {
    sortTypeTutorialPopup(offsetProvider)
}

/**
 * Public entry for the swipe hint; onDismiss fires both for a tap on the bubble and for a dismiss
 * request from outside.
 */
@Composable
fun showSwipeTutorial(
    offsetProvider: () -> IntOffset,
    onDismiss: () -> Unit,
) {
    swipeTutorialPopup(offsetProvider, onDismiss)
}

private fun setSortTypeTutorialOffset(
    offset: MutableState<IntOffset>,
    value: IntOffset,
) {
    offset.value = value
}

/**
 * Reached only through dismissSwipeTutorial, which both swipe dismissal paths share.
 */
private fun setSwipeTutorialVisible(visible: MutableState<Boolean>, value: Boolean) {
    visible.value = value
}

private fun setSwipeTutorialOffset(
    offset: MutableState<IntOffset>,
    value: IntOffset,
) {
    offset.value = value
}
