/*
 * Wraps the main screen binding, exposes its main views and sets them up. The init block gives the
 * app bar a scroll behavior and a toolbar offset listener. Each show method installs Compose
 * content with setContent, so a repeat call replaces that view's earlier content. The notification
 * prompt's visibility drives updateFabLayout from a coroutine, and the tutorial popup and its
 * arrow are placed from a ViewPosition state.
 */
package app.main2

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brarato.api.model.brand.CoilResource
import com.brarato.brarato2.activities.main.AppBarLayoutNoEmptyScrollBehavior
import com.brarato.brarato2.views.FloatingActionButtonWithBadge
import com.brarato.brarato2.views.searchinput.SearchInputView
import com.google.android.material.appbar.AppBarLayout
import app.binding.ComposeHolderBinding
import app.binding.MainScreenBinding2
import app.challenge3.ComposableContent
import app.position.ViewPosition
import theme.ThemeDefinition
import animation.FadeAnimatedVisibility
import animation.SlideInOutVisibility
import compose.components.EncouragementView
import compose.extensions.getIsCompactWidth
import compose.extensions.getScreenWidthDp
import designsystem.BrandsPicker
import compose.tooltip.TooltipArrow
import mainfeed.MainFeedStatusViewState
import mainfeed.NotificationPermissionPromptState
import fetchstatus.FetchStatus
import mainfeed.status.MainFeedStatusBanner
import mainfeed.status.MainFeedStatusDuration
import app.main2.DortaBexTextContent
import tutorial.TooltipDefaults
import uo.AppBarOffsetListener
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Keeps the given ComposableContent so that showChallengePrizeTutorial can render it later; every
 * view field is read once from the binding at construction.
 */
class MainFeedViewHolder(binding: MainScreenBinding2, challengeTooltipViewDrawer: ComposableContent) {

    private val challengeTooltipDrawer: ComposableContent = challengeTooltipViewDrawer

    val contentContainer: CoordinatorLayout = binding.coordinatorLayout
    private val outerContainer: ConstraintLayout = binding.searchBar.outerContainerAds
    val containerAds: LinearLayout = binding.searchBar.containerAds
    private val appBarLayout: AppBarLayout = binding.appBarLayout
    private val mainFeedStatusView = binding.composeView2
    val fabWithBadge: FloatingActionButtonWithBadge = binding.floatingActionButtonWithBadge
    val mainSwipeRefresh: SwipeRefreshLayout = binding.swipeRefreshLayout
    val recycler: RecyclerView = binding.recyclerView
    private val toolbar: View = binding.toolbar
    var searchView: SearchInputView = binding.searchInputView
        private set
    private val tutorialView: ComposeView = binding.composeView3
    private val challengePrizeTutorialView: ComposeView = binding.composeView

    /**
     * Binds a second binding to the same root view to reach the compose holder's encouragement
     * view.
     */
    private val encouragementBinding = ComposeHolderBinding.bind(binding.root)
    private val encouragementView = encouragementBinding.encouragementView

    /**
     * Assumes the app bar sits directly in a CoordinatorLayout; any other layout params type makes
     * this cast throw.
     */
    init {
        (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams)
            .behavior = AppBarLayoutNoEmptyScrollBehavior(appBarLayout, recycler)

        val viewResources = binding.root.context.resources
        // Passes the two dimension values as float pixels, plus the toolbar, to the listener,
        // which then hears every app bar offset change.
        appBarLayout.addOnOffsetChangedListener(
            AppBarOffsetListener(
                viewResources.getDimension(app.res.R.dimen.fadeStart),
                viewResources.getDimension(app.res.R.dimen.fadeEnd),
                toolbar,
            )
        )
    }

    // Anchors the FAB at the top end when [expanded], otherwise places it at the bottom end.
    private fun updateFabLayout(expanded: Boolean) {
        // The same params object is changed in place and then assigned back, because setting
        // layoutParams requests a new layout and the new gravity and anchor take effect.
        val layoutParams = fabWithBadge.layoutParams as CoordinatorLayout.LayoutParams
        if (expanded) {
            layoutParams.gravity = Gravity.TOP
            layoutParams.anchorId = app.res.R.id.fabAnchor
            layoutParams.anchorGravity = Gravity.TOP or Gravity.END
        } else {
            layoutParams.gravity = Gravity.BOTTOM or Gravity.END
            // Clearing the anchor with NO_ID leaves the FAB placed only by its own gravity; the
            // old anchorGravity stays set but is unused without an anchor.
            layoutParams.anchorId = View.NO_ID
        }
        fabWithBadge.layoutParams = layoutParams
    }

    fun setOuterContainerMaxHeight(maxHeight: Int) {
        outerContainer.maxHeight = maxHeight
    }

    /**
     * Passing null removes any behavior; requestLayout makes the CoordinatorLayout apply the
     * change.
     */
    fun setFabBehavior(behavior: CoordinatorLayout.Behavior<FloatingActionButtonWithBadge>?) {
        (fabWithBadge.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
        fabWithBadge.requestLayout()
    }

    fun clearSearchFocus() {
        // Only stops the search input from taking focus later; nothing here sets it back to
        // focusable.
        searchView.isFocusable = false
    }

    fun showMainFeedStatus(
        themeDefinition: ThemeDefinition,
        statusViewStateFlow: StateFlow<MainFeedStatusViewState>,
    ) {
        mainFeedStatusView.setContent {
            BrandsPicker.Themed(themeDefinition) {
                // collectAsState recomposes the banner on each new status emitted by the flow.
                val status by statusViewStateFlow.collectAsState()

                // The default duration applies when shops were already loaded or fetching is idle.
                // With no shops loaded and a non-idle fetch status, 3000L is used instead.
                val duration = if (status.shopsAlreadyLoaded || status.fetchStatus == FetchStatus.Idle){
                    MainFeedStatusDuration.default
                }else{
                    3000L
                }
                MainFeedStatusBanner(status.fetchStatus, duration)
            }
        }
    }

    fun showNotificationPermissionPrompt(
        notificationPermissionPromptState: State<NotificationPermissionPromptState>,
        onDeclineClick: () -> Unit,
        onAcceptClick: () -> Unit,
    ) {
        encouragementView.setContent {
            BrandsPicker.Surface {
                val isCompactWidth = getIsCompactWidth()
                // Reading value during composition makes this content recompose whenever the
                // prompt state changes.
                val promptState = notificationPermissionPromptState.value
                SlideInOutVisibility(promptState.isVisible) {
                    // If the model is null, nothing is drawn even while isVisible is true.
                    promptState.model?.let { model ->
                        EncouragementView(
                            title = model.title,
                            description = model.message,
                            icon = CoilResource.ImageUrl(model.image.url),
                            secondaryButtonText = model.secondaryLabel,
                            positiveButtonText = model.primaryLabel,
                            onSecondaryButtonClick = onDeclineClick,
                            onPositiveButtonClick = onAcceptClick,
                        )
                    }
                }
                // Keyed on promptState, so the effect restarts with each new state value.
                // distinctUntilChanged drops repeated visibility values so the FAB is not laid out
                // again for no change.
                LaunchedEffect(promptState) {
                    snapshotFlow { promptState.isVisible }
                        .distinctUntilChanged()
                        .collect {
                            // The FAB moves to the top anchor only on a compact width with the
                            // prompt visible; a compact width with a hidden prompt puts it back at
                            // the bottom end.
                            updateFabLayout(isCompactWidth && it)
                        }
                }
            }
        }
    }

    fun styleSwipeRefresh() {

        // A single colour is given, so the spinner does not cycle between colours.
        mainSwipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(mainSwipeRefresh.context, app.res.R.color.swipeRefreshColor)
        )

        // false means the indicator is not scaled; the end target is the offset dimension in
        // pixels.
        mainSwipeRefresh.setProgressViewEndTarget(
            false,
            mainSwipeRefresh.resources.getDimensionPixelSize(app.res.R.dimen.swipeRefreshOffset)
        )
    }
    
    /**
     * Expression body, so the function returns whatever setContent returns.
     */
    fun showChallengePrizeTutorial(
        themeDefinition: ThemeDefinition,
    ) = challengePrizeTutorialView.setContent {
        BrandsPicker.Themed(themeDefinition) {
            challengeTooltipDrawer.render()
        }
    }

    fun showDortaBexTutorial(
        viewPositionState: State<ViewPosition>,
        dorneTecLoadedImageOrFetchErrorState: State<Boolean>
    ) = tutorialView.setContent {
        BrandsPicker.Surface {
            // Starts true; a dismiss request or the close button sets it to false, and the popup
            // stays hidden for the life of this composition.
            var showTutorial by remember { mutableStateOf(true) }
            // dimens
            val density = LocalDensity.current
            // Screen width and the tooltip spacing values are converted to whole pixels so they
            // can be mixed with the pixel coordinates of ViewPosition.
            val screenWidth = with(density) { getScreenWidthDp().roundToPx() }
            val itemEndMargin = with(density) { TooltipDefaults.margin.roundToPx() }
            val gap = with(density) { TooltipDefaults.gap.roundToPx() }
            val minSpace = with(density) { TooltipDefaults.minSpace.roundToPx() }

            // Despite its name, this is half the target view's width, converted to dp.
            val targetViewWidth = with(density) { ((viewPositionState.value.right - viewPositionState.value.left) / 2).toDp() }
            val spaceRight = with(density) { (screenWidth - (viewPositionState.value.left + itemEndMargin)).toDp() }
            // Room left of the screen's end after the target's left edge and margin. With a width
            // of 1080, left 700 and margin 48, that is 332; if minSpace is 200, offset is 332.
            // With left 950 it is 82, so offset falls back to 200.
            val enoughSrceen = screenWidth - (viewPositionState.value.left + itemEndMargin) > minSpace
            val offset = if (enoughSrceen) screenWidth - (viewPositionState.value.left + itemEndMargin) else minSpace

            // Shown only while not dismissed and while the boolean state is true.
            FadeAnimatedVisibility(visible = showTutorial && dorneTecLoadedImageOrFetchErrorState.value) {
                // TopEnd alignment with a negative x offset moves the popup left from the screen's
                // end by offset pixels. The y offset puts it gap pixels below the target's top
                // coordinate.
                Popup(
                    alignment = Alignment.TopEnd,
                    offset = IntOffset(-offset, gap + viewPositionState.value.top),
                    onDismissRequest = { showTutorial = false },
                ) {
                    // Values are in dp. With enough room, a target half width of 40 and an arrow
                    // width of 16 give 32. Otherwise the popup sits further left, so the arrow
                    // moves right by minSpace minus spaceRight: with 80 and 30, that gives
                    // 40+80-30-8=82.
                    val arrowOffset =
                        if (enoughSrceen) targetViewWidth - TooltipArrow.width / 2
                        else (targetViewWidth + TooltipDefaults.minSpace - spaceRight - TooltipArrow.width / 2)

                    DortaBexTextContent(
                        arrowOffset = arrowOffset,
                        onCloseClick = { showTutorial = false },
                    )
                }
            }
        }
    }
}
