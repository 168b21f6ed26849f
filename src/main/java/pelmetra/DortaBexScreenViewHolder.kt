/*
 * Wraps a search screen's view binding. At construction it wires the app bar's scroll and
 * title-size behaviour, and afterwards it pushes state into plain Android views and several
 * ComposeView hosts. render takes a DortaBexState and drives three pieces: the proposed-phrases
 * encouragement, the empty state and the progress bar. The bottom encouragement, overflow menu and
 * mute tutorial are each set up by their own calls. Each Compose section reads a Compose state
 * field owned by this class, so changing that field fades or slides the section in the content
 * already set. The mute tutorial follows a swiped list row by recomputing its popup position on
 * every pre-draw pass of the recycler view.
 */
package pelmetra

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import animation.FadeAnimatedVisibility
import animation.SlideInOutVisibility
import app.binding.ComposeHolderBinding
import app.binding.SearchScreenBinding2
import app.res.DimenIds
import app.res.ResourceIds13
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.brarato.brarato2.activities.main.AppBarLayoutNoEmptyScrollBehavior
import com.brarato.brarato2.views.searchinput.SearchInputView
import com.google.android.material.appbar.AppBarLayout
import compose.components.EncouragementView
import highlight.Highlighter
import theme.ThemeDefinition
import phrases.ProposedPhrase
import phrases.PhraseEncouragementEntry
import app.contextmenu.ContextMenu
import app.contextmenu.ContextMenuEntry
import designsystem.BrandsPicker
import appbar.MediumTitleBehaviour
import app.encouragement.DortaBexBottomEncouragementState
import proposedphrases.ProposedPhrasesEncouragement
import screen.screenWidth
import tutorial.MuteTutorialAnchorOffset
import tutorial.MuteTutorialDefaultPointerOffset
import tutorial.MuteTutorialMinStartOffset
import tutorial.MuteTutorialPointerOffset
import app.tutorial.MuteTutorialView

/**
 * theme wraps the menu, empty-state and encouragement content, while applyTheme uses its own
 * argument only for the search input's highlight colour.
 */
class DortaBexScreenViewHolder(private val theme: ThemeDefinition, binding: SearchScreenBinding2) {

    private val highlighter = Highlighter()

    private val appBarLayout: AppBarLayout = binding.appBarLayout
    private val progressBar: ProgressBar = binding.filterBar.progressBar

    /**
     * Each show method writes its flag before calling setContent, so the new content starts from
     * the current value. The menu popup also clears its own flag on dismiss or on click.
     */
    private val menuVisible = mutableStateOf(false)
    private val emptyStateVisible = mutableStateOf(false)
    private val encouragementVisible = mutableStateOf(false)

    private val menuMoreOptionsView: ComposeView = binding.composeView
    private val proposedPhrasesEncouragementView: ComposeView = binding.composeView2
    private val emptyStateView: ComposeView = binding.composeView3
    /**
     * This view is found by binding a second layout class onto the same root view, not through the
     * search binding itself.
     */
    private val bottomEncouragementView: ComposeView = ComposeHolderBinding.bind(binding.root).encouragementView
    private val tutorialComposeView: ComposeView = binding.composeView4

    private val toolbar: Toolbar = binding.toolbar

    val searchInput: SearchInputView = binding.searchInputView
    val recyclerView: RecyclerView = binding.recyclerView
    val contentContainer: CoordinatorLayout = binding.coordinatorLayout

    private val outerContainerAds: ConstraintLayout = binding.searchBar.outerContainerAds
    val containerAds: LinearLayout = binding.searchBar.containerAds

    /**
     * The cast requires the app bar's parent to be a CoordinatorLayout, since only that parent's
     * LayoutParams carry a behavior. Any other parent throws ClassCastException here.
     */
    init {
        (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            AppBarLayoutNoEmptyScrollBehavior(appBarLayout, recyclerView)
        val resources = binding.root.context.resources
        val bigTitleDimension = resources.getDimension(DimenIds.bigTitleSize)
        val smallTitleDimension = resources.getDimension(DimenIds.smallTitleSize)
        // getDimension returns pixels for the current display, so MediumTitleBehaviour receives
        // both title sizes in pixels, together with the toolbar it is given.
        appBarLayout.addOnOffsetChangedListener(MediumTitleBehaviour(bigTitleDimension, smallTitleDimension, toolbar))
    }

    fun applyTheme(themeDefinition: ThemeDefinition) {
        highlighter.highlight(searchInput, themeDefinition.highlightColor)
    }

    /**
     * ConstraintLayout.maxHeight is in pixels, so callers pass a pixel value.
     */
    fun setOuterContainerMaxHeight(maxHeight: Int) {
        outerContainerAds.maxHeight = maxHeight
    }

    /**
     * Runs in a fixed order: encouragement, then empty state, then progress bar. The first two
     * replace their ComposeView content on every call, so the latest entries and callback are
     * always the ones captured.
     */
    fun render(state: DortaBexState, onProposedPhraseClicked: (ProposedPhrase) -> Unit) {
        showEncouragementView(state.hasOnlyProposedPhrases, state.proposedPhrases, onProposedPhraseClicked)
        showEmptyStateView(state.showEmptyState)
        setProgressBarVisible(state.showProgress)
    }

    /**
     * The passed State is read inside the content, so later changes to its value recompose and
     * slide the view in or out without calling this again. When model is null nothing is drawn,
     * even while isVisible is true.
     */
    fun setupBottomEncouragement(
        dortaBexBottomEncouragementState: State<DortaBexBottomEncouragementState>,
        onEncouragementShowed: (Int) -> Unit
    ) {
        bottomEncouragementView.setContent {
            BrandsPicker.Surface {
                val bottomEncouragementState = dortaBexBottomEncouragementState.value
                val isVisible = bottomEncouragementState.isVisible

                SlideInOutVisibility(
                    visible = isVisible,
                ) {
                    bottomEncouragementState.model?.let {
                        EncouragementView(
                            it.title,
                            it.description,
                            it.icon,
                            it.declineButtonText,
                            it.acceptButtonText,
                            it.onNegativeButtonClick,
                            it.onPositiveButtonClick,
                            onEncouragementShowed
                        )
                    }
                }
            }
        }
    }

    /**
     * The flag is set first so the popup fades in. Dismissing outside or picking an item clears
     * the flag again. A click closes the menu before the item's callback runs. The menu is 258dp
     * wide and aligned to the top end of its host.
     */
    fun showMenuMoreOptions(contextualMenuItems: List<ContextMenuEntry.ContextMenuItem>, onClickMenuItem: (ContextMenuEntry.ContextMenuItem) -> Unit) {
        menuVisible.value = true
        menuMoreOptionsView.setContent {
            BrandsPicker.Themed(theme) {
                FadeAnimatedVisibility(
                    visible = menuVisible.value,
                ) {
                    Popup(
                        alignment = Alignment.TopEnd,
                        onDismissRequest = {
                            menuVisible.value = false
                        },
                    ) {
                        ContextMenu(
                            items = contextualMenuItems,
                            width = 258.dp,
                            onClick = { item: ContextMenuEntry.ContextMenuItem ->
                                menuVisible.value = false
                                onClickMenuItem(item)
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Any dismissal path removes the pre-draw listener and calls onDismiss before hiding the
     * popup.
     */
    fun showMuteTutorial(childView: SwipeRevealLayout, onDismiss: () -> Unit) {
        tutorialComposeView.setContent {
            // Both values are Compose state written from the pre-draw listener, so a layout pass
            // that changes them recomposes the popup position and the arrow offset.
            var tutorialOffset by remember { mutableStateOf(IntOffset(0, 0)) }
            var scrollOffset by remember {
                mutableIntStateOf(0)
            }
            // The width is read during composition, so it reflects the secondary view's last
            // measured width.
            val secondaryViewWidth = childView.secondaryView.width
            val screenWidthPx: Int
            val pointerOffsetPx: Int
            val minStartOffsetPx: Int
            val defaultPointerOffsetPx: Int
            val anchorOffsetPx: Int
            // The Dp constants are converted with the current density, so all positioning
            // arithmetic below runs in integer pixels.
            with(LocalDensity.current) {
                screenWidthPx = screenWidth().roundToPx()
                pointerOffsetPx = MuteTutorialPointerOffset.roundToPx()
                minStartOffsetPx = MuteTutorialMinStartOffset.roundToPx()
                defaultPointerOffsetPx = MuteTutorialDefaultPointerOffset.roundToPx()
                anchorOffsetPx = MuteTutorialAnchorOffset.roundToPx()
            }
            // Places the tutorial below the swiped row; when it would start too far left,
            // it is clamped and the pointer offset grows by the difference.
            val listener = remember(
                screenWidthPx,
                secondaryViewWidth,
                anchorOffsetPx,
                pointerOffsetPx,
                minStartOffsetPx,
                defaultPointerOffsetPx,
                childView
            ) {
                ViewTreeObserver.OnPreDrawListener {
                    // With sample values screen 1080, secondary 300, anchor 40 and pointer 100,
                    // tutorialX = 1080 - 260 - 100 = 720. With tutorialX 10, minimum 32 and
                    // default 20, the popup is clamped to x 32 and scrollOffset = 20 + 32 - 10 =
                    // 42.
                    val tutorialX = screenWidthPx - (secondaryViewWidth - anchorOffsetPx) - pointerOffsetPx
                    if (tutorialX < minStartOffsetPx) {
                        scrollOffset = defaultPointerOffsetPx + minStartOffsetPx - tutorialX
                        tutorialOffset = IntOffset(minStartOffsetPx, childView.bottom)
                    } else {
                        scrollOffset = defaultPointerOffsetPx
                        tutorialOffset = IntOffset(tutorialX, childView.bottom)
                    }
                    // Returning true lets the current draw pass proceed.
                    true
                }
            }

            // Removes the listener at once instead of waiting for the effect's onDispose, then
            // notifies the caller. Both dismissal paths below call this before hiding the popup.
            val dismissTutorial = {
                recyclerView.viewTreeObserver.removeOnPreDrawListener(listener)
                onDismiss()
            }
            // This adds the listener once per set of keys and removes it when the keys change or
            // the content leaves the composition.
            DisposableEffect(listener) {
                recyclerView.viewTreeObserver.addOnPreDrawListener(listener)
                onDispose { recyclerView.viewTreeObserver.removeOnPreDrawListener(listener) }
            }

            BrandsPicker.Surface {
                var muteVisible by remember {
                    mutableStateOf(true)
                }
                // Hiding goes through FadeAnimatedVisibility, so after dismissal the popup fades
                // out instead of vanishing at once.
                FadeAnimatedVisibility(
                    visible = muteVisible,
                ) {
                    // The popup's top-start corner goes to tutorialOffset. Its x comes from the
                    // clamp above, and its y is childView.bottom, the row's bottom edge in its
                    // parent's coordinates.
                    Popup(
                        alignment = Alignment.TopStart,
                        offset = tutorialOffset,
                        onDismissRequest = {
                            dismissTutorial()
                            muteVisible = false
                        },
                    ) {
                        // scrollOffset is in pixels and is turned into dp for the tutorial arrow's offset.
                        MuteTutorialView(elevation = with(LocalDensity.current) { scrollOffset.toDp() }.value) {
                            dismissTutorial()
                            muteVisible = false
                        }
                    }
                }
            }
        }
    }

    private fun setProgressBarVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar frees its layout space.
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showEmptyStateView(visible: Boolean) {
        emptyStateVisible.value = visible
        // Content is set again on each render. Visibility comes only from emptyStateVisible, which
        // was written just before this call.
        emptyStateView.setContent {
            BrandsPicker.Themed(theme) {
                FadeAnimatedVisibility(
                    visible = emptyStateVisible.value,
                ) {
                    DortaBexEmptyState()
                }
            }
        }
    }

    private fun showEncouragementView(isVisible: Boolean, entries: List<PhraseEncouragementEntry>, onProposedPhraseClicked: (ProposedPhrase) -> Unit) {
        encouragementVisible.value = isVisible
        // entries and onProposedPhraseClicked are captured anew on every render. The text is
        // loaded from a string resource through the view's context during composition.
        proposedPhrasesEncouragementView.setContent {
            BrandsPicker.Themed(theme) {
                FadeAnimatedVisibility(
                    visible = encouragementVisible.value,
                ) {
                    ProposedPhrasesEncouragement(
                        text = proposedPhrasesEncouragementView.context.getString(ResourceIds13.proposedPhrasesEncouragementText),
                        entries = entries,
                        onProposedPhraseClicked = onProposedPhraseClicked
                    )
                }
            }
        }
    }

}
