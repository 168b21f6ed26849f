/*
 * Wraps an inflated shopping-list binding and controls what the screen shows. Two
 * VisibilityController groups do the switching: one among the error view, the list and the empty
 * state, the other between a circle progress and a dummy view that covers it. Binding views that
 * take Compose content through setContent host the more-options popup, the sort menu and several
 * tutorial overlays. Every content show method first moves the progress group to the dummy view,
 * so showing content also ends the progress indicator. Each popup keeps its open flag in a Compose
 * state field that the opener sets and the popup's dismiss and click handlers clear.
 */
package app.shoppinglist.tutorial

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShoppingListViewHolderBinding
import app.contextmenu.ContextMenu
import app.contextmenu.ContextMenuEntry.ContextMenuItem
import app.database.entity.SortType
import app.shoppinglist.sort.SortTypeMenu
import theme.ThemeDefinition
import animation.FadeAnimatedVisibility
import designsystem.BrandsPicker.ThemeContent
import designsystem.BrandsPicker.Wrapper
import app.visibility.VisibilityController
import app.visibility.model.ViewVisibility.ViewVisibilityEntry
import com.brarato.brarato2.views.StandardErrorView
import compose.extensions.getIsCompactWidth
import kotlinx.coroutines.launch

/**
 * Holds the binding for its whole life and the theme used by both menu popups; the tutorials use
 * Wrapper instead and never receive the theme.
 */
class ShoppingListViewHolder(private val binding: ShoppingListViewHolderBinding, private val theme: ThemeDefinition) {

    val errorView: StandardErrorView = binding.errorLayout.errorView
    val recyclerView: RecyclerView = binding.recyclerLayout.recycler
    val addProductButton: View = binding.buttonAddProduct
    val fullscreenProgressContainer: View = binding.fullscreenProgressContainer
    private val emptyStateView: View = binding.shoppingListNotExistsLayout.root
    val shoppingListNotExistsButton: View = binding.shoppingListNotExistsLayout.shoppingListNotExistsButton

    private val circleProgressView: View = binding.circleProgressView

    private val dummyView: View = binding.dummyViewToHideCircleProgress
    private val menuMoreOptionsView = binding.menuMoreOptionsView
    private val categoriesTutorialView = binding.categoriesTutorial
    private val itemMarkTutorialView = binding.itemMarkTutorial
    private val sortTypeTutorialView = binding.sortTypeTutorial
    private val swipeTutorialView = binding.swipeTutorial
    private val shoppingListSortMenuView = binding.shoppingListSortMenu
    private val shoppingListPickerTutorialView = binding.shoppingListPickerTutorial
    /**
     * Open flag for the sort popup, written by showShoppingListSortMenu and by the popup's
     * handlers. sortMenuVisible is this same object typed as read-only State, and reading it
     * inside composition makes a change recompose FadeAnimatedVisibility.
     */
    private val sortMenuVisibleState = mutableStateOf(false)

    private val sortMenuVisible: State<Boolean> = sortMenuVisibleState
    /**
     * Same pattern as the sort flag, applied to the more-options popup.
     */
    private val moreOptionsVisibleState = mutableStateOf(false)
    private val moreOptionsVisible: State<Boolean> = moreOptionsVisibleState

    // Shows the dummy view, which covers the circle progress.
    private fun hideDummyView() {
        progressVisibility.show(dummyView, true)
    }

    fun showMenuMoreOptions(
        contextualMenuItems: List<ContextMenuItem>,
        onClickMenuItem: (ContextMenuItem) -> Unit
    ) {
        // Set before setContent so the first composition already sees true. Calling this again
        // after a dismiss reopens the popup with the new item list.
        moreOptionsVisibleState.value = true
        menuMoreOptionsView.setContent {
            // A dismiss and a menu pick both set the flag to false, so FadeAnimatedVisibility
            // fades the popup out while the content stays installed. On a pick, the caller's
            // callback runs before the flag is cleared.
            ThemeContent(
                theme = theme,
                content = {
                    FadeAnimatedVisibility(
                        visible = moreOptionsVisible.value,
                        content = {
                            Popup(
                                alignment = Alignment.TopEnd,
                                onDismissRequest = {
                                    moreOptionsVisibleState.value = false
                                },
                                content = {
                                    ContextMenu(
                                        items = contextualMenuItems,
                                        width = 258.dp,
                                        onClick = {
                                            onClickMenuItem(it)
                                            moreOptionsVisibleState.value = false
                                        }
                                    )
                                }
                            )
                        }
                    )
                }
            )
        }
    }

    /**
     * Built in a property initializer, so errorView, recyclerView and emptyStateView must stay
     * declared above this line; moved below it, they would still be null when setViews reads them.
     * Each entry pairs a view with binding.root.
     */
    private val listVisibility = VisibilityController().apply {
        setViews(
            listOf(
                ViewVisibilityEntry(errorView, binding.root),
                ViewVisibilityEntry(recyclerView, binding.root),
                ViewVisibilityEntry(emptyStateView, binding.root)
            )
        )
    }

    /**
     * Declared after the methods that use it. This works because those methods can only run after
     * construction has finished.
     */
    private val progressVisibility = VisibilityController().apply {
        setViews(
            listOf(
                ViewVisibilityEntry(circleProgressView, binding.root),
                ViewVisibilityEntry(dummyView, binding.root)
            )
        )
    }

    /**
     * Example: while loading, showProgress shows the circle; showRecyclerView then switches the
     * progress group to the dummy view and the list group to recyclerView, in that order.
     */
    fun showRecyclerView() {
        hideDummyView()
        listVisibility.show(recyclerView, true)
    }

    fun showErrorView() {
        hideDummyView()
        listVisibility.show(errorView, true)
    }

    fun showEmptyState() {
        hideDummyView()
        listVisibility.show(emptyStateView, true)
    }

    /**
     * Touches only the progress group, so the list group keeps the view it last showed underneath.
     */
    fun showProgress() {
        progressVisibility.show(circleProgressView, true)
    }

    /**
     * Never acts on circleProgressView itself; it switches progressVisibility to dummyView.
     */
    fun hideProgress() = hideDummyView()

    fun closeButton(): View = binding.closeButton

    fun backButton(): View = binding.backButton

    /**
     * Returns the same view as the shoppingListNotExistsButton field.
     */
    fun emptyListButton() = binding.shoppingListNotExistsLayout.shoppingListNotExistsButton

    /**
     * fullscreenProgressContainer belongs to neither controller, so only code outside this class
     * sets its visibility.
     */
    fun loadingView(): View = fullscreenProgressContainer

    fun showShoppingListCategoriesTutorial(
        popupOffset: (Boolean) -> IntOffset,
    ) {
        categoriesTutorialView.setContent {
            Wrapper {
                // Read inside composition, so a change in the width class recomposes the content
                // and passes a new isTop. popupOffset, which takes a Boolean, is passed on
                // unchanged.
                val isCompactWidth = getIsCompactWidth()
                showCategoryTutorial(
                    isTop = isCompactWidth,
                    offsetProvider = popupOffset
                )
            }
        }
    }

    fun showShoppingListItemMarkTutorial(
        popupOffset: () -> IntOffset
    ) {
        itemMarkTutorialView.setContent {
            Wrapper {
                showItemMarkTutorial(popupOffset)
            }
        }
    }

    fun showShoppingListPickerTutorial(
        popupOffset: () -> IntOffset,
        visibleTutorial: (Boolean) -> Unit
    ) {
        shoppingListPickerTutorialView.setContent {
            Wrapper {
                // visibleTutorial is forwarded as onResult, so showPickerTutorial decides when it
                // is called and with which Boolean.
                showPickerTutorial(
                    offsetProvider = popupOffset,
                    onResult = visibleTutorial
                )
            }
        }
    }

    fun showShoppingListSortMenu(
        popupOffset: () -> IntOffset,
        currentSortType: SortType,
        onClickMenuItem: (SortType) -> Unit
    ) {
        // As with the more-options popup, the flag is raised before the content is set.
        sortMenuVisibleState.value = true
        shoppingListSortMenuView.setContent {
            ThemeContent(
                theme = theme,
                content = {
                    val sortTypeOffset = remember { mutableStateOf(IntOffset.Zero) }

                    LaunchedEffect(Unit) {
                        // The offset starts at IntOffset.Zero and is filled in by this effect
                        // after the first composition, so the popup can appear at Zero and then
                        // move. The effect is keyed on Unit, so recompositions do not read
                        // popupOffset again.
                        launch {
                            sortTypeOffset.value = popupOffset()
                        }
                    }

                    FadeAnimatedVisibility(
                        visible = sortMenuVisible.value,
                        content = {
                            Popup(
                                alignment = Alignment.TopEnd,
                                offset = sortTypeOffset.value,
                                onDismissRequest = {
                                    sortMenuVisibleState.value = false
                                },
                                content = {
                                    SortTypeMenu(
                                        sortType = currentSortType,
                                        onClickMenuItem = {
                                            onClickMenuItem(it)
                                            sortMenuVisibleState.value = false
                                        }
                                    )
                                }
                            )
                        }
                    )
                }
            )
        }
    }

    fun showShoppingListSortTypeTutorial(
        popupOffset: () -> IntOffset
    ) {
        sortTypeTutorialView.setContent {
            Wrapper {
                showSortTypeTutorial(popupOffset)
            }
        }
    }

    fun showShoppingListSwipeTutorial(
        popupOffset: () -> IntOffset,
        onDismiss: () -> Unit
    ) {
        // Each tutorial host gets fresh content on every call. This class keeps no tutorial state,
        // so how long a tutorial stays shown is left to its composable and to onDismiss.
        swipeTutorialView.setContent {
            Wrapper {
                showSwipeTutorial(popupOffset, onDismiss)
            }
        }
    }
}
