/*
 * Binds a leaflet page screen's views to one holder and switches them between loading, photo and
 * error states. It also hosts Compose overlays: alcohol gate, tutorials and a more-options menu.
 * The init block starts with both the photo pager and its gesture overlay disabled, and the
 * interactivity methods later turn one of them on. Two Compose states are shared between the
 * imperative setters and the composables set by the show methods, so later setter calls recompose
 * content already shown. The getters expose the bound views for wiring done outside this class.
 */
package leaflet2

import alcoholgate.AlcoholGate
import alcoholgate.ListenerCallback
import android.gesture.GestureOverlayView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import animation.FadeAnimatedVisibility
import app.binding.LeafletPageDisplayBinding
import app.binding.PartialDisplayCustomToolbarBinding
import app.binding.PartialLeafletDisplayViewBinding
import app.livedata.ViewUtils
import com.brarato.brarato2.views.FloatingActionButtonWithBadge
import com.brarato.brarato2.views.StandardErrorView
import contextualmenu.ContextualMenu
import contextualmenu.ContextualMenuModel.ContextualMenuItem
import designsystem.DefaultTheme
import designsystem.BrandsPicker.ThemedContent
import errors.ErrorMapper
import errorscreen.ErrorContent
import app.livedata.ViewUtils as ViewVisibility
import gesture.PagerGestureListener
import kotlinx.coroutines.launch
import theme.ThemeDefinition
import tutorial.FavouritesTutorial
import tutorial.OfflineLeafletTutorial
import tutorial.PagePickerTutorial
import tutorial.offlineLeafletTutorialWidth
import tutorial.pagePickerTutorialWidth

/**
 * The gestureSensitivity value is only handed to the pager's gesture listener, and allowUserInput
 * decides which of the two interactivity methods has any effect.
 */
class LeafletPageDisplayViewHolder(
    binding: LeafletPageDisplayBinding,
    gestureSensitivity: Float,
    private val allowUserInput: Boolean
) {

    private val leafletDisplay: PartialLeafletDisplayViewBinding = binding.includedPartialLeafletDisplayView
    private val toolbarBinding: PartialDisplayCustomToolbarBinding = binding.includedPartialDisplayCustomToolbar
    private val toolbar: Toolbar = toolbarBinding.toolbar
    private val photoPager: ViewPager2 = leafletDisplay.photoPager
    private val photoPagerGestureOverlay: GestureOverlayView = leafletDisplay.photoPagerGestureOverlay
    private val adsOuterContainer: ConstraintLayout = leafletDisplay.includedAdsContainer.outerContainerAds
    private val containerAds: ViewGroup = leafletDisplay.includedAdsContainer.containerAds
    private val errorView: StandardErrorView = leafletDisplay.includedErrorView.errorView

    private val customFab: FloatingActionButtonWithBadge = leafletDisplay.customFab
    private val popupRoot: CardView = leafletDisplay.includedPopup.root
    private val popupText: AppCompatTextView = leafletDisplay.includedPopup.popupText
    private val textTitle: TextView = toolbarBinding.textTitle
    private val textSubtitle: TextView = toolbarBinding.textSubtitle
    private val badge24h: TextView = toolbarBinding.badge24h
    private val fabCoordinatorLayout: ViewGroup = leafletDisplay.fabCoordinatorLayout
    private val progressBar: View = leafletDisplay.includedProgressBar.progressBar
    private val alcoholGateView: ComposeView = leafletDisplay.alcoholGateView
    private val pagePickerTutorialView: ComposeView = leafletDisplay.pagePickerTutorialView
    private val offlineLeafletTutorialView: ComposeView = leafletDisplay.offlineLeafletTutorialView
    private val menuMoreOptionsView: ComposeView = leafletDisplay.menuMoreOptionsView
    private val favouritesTutorialView: ComposeView = leafletDisplay.favouritesTutorialView
    private val longPressTutorialView: ComposeView = leafletDisplay.longPressTutorialView
    private val longPressFullScreenTutorialView: ComposeView = leafletDisplay.longPressFullScreenTutorialView
    /**
     * Only this class writes the holder; composables read it through errorType, and any write
     * recomposes the error layer of a gate that is already shown.
     */
    private val errorTypeHolder: MutableState<ErrorMapper?> = mutableStateOf(null)
    private val errorType: State<ErrorMapper?> = errorTypeHolder
    /**
     * Set to true by showMoreOptions and set to false by menu dismissal or item click, which fades
     * the popup out without replacing the content.
     */
    private val moreOptionsVisibleHolder: MutableState<Boolean> = mutableStateOf(false)
    private val moreOptionsVisible: State<Boolean> = moreOptionsVisibleHolder

    /**
     * Neither the pager's own swiping nor the overlay reacts to touch until setPagerInteractive or
     * setGestureInteractive enables one of them.
     */
    init {
        photoPager.setUserInputEnabled(false)
        photoPagerGestureOverlay.isEnabled = false
        photoPagerGestureOverlay.addOnGestureListener(PagerGestureListener(photoPager, gestureSensitivity))
    }

    /**
     * Places a tutorial popup beside an anchor whose size comes from containerHeight. If the
     * tutorial would spill past the screen width, it is anchored at the start and its content is
     * pushed inward. Example at density 1 with videoHeight 300 and a 360 px screen:
     * containerHeight 100 gives 300+15+100-34-8-360 = 13, so TopStart, x = 15 and contentOffset =
     * 47 dp. containerHeight 40 gives -47, clamped to 0, so TopEnd, x = -40+34+8 = 2 and
     * contentOffset = 34 dp.
     */
    @Suppress("MagicNumber", "ParameterNaming", "LongMethod")
    @Composable
    private fun renderTutorial(
        videoHeight: Dp,
        containerHeight: Int,
        onAction: () -> Unit = {},
        contentSlot: TutorialContentProvider,
    ) {
        DefaultTheme {
            // Each remember keeps its value across recompositions. The alignment and offset start
            // as TopEnd and zero until the effect below replaces them.
            var isVisible by remember { mutableStateOf(true) }
            var popupOffset by remember { mutableStateOf(IntOffset.Zero) }
            var popupAlignment by remember { mutableStateOf(Alignment.TopEnd) }
            val configuration = LocalConfiguration.current
            val screenWidthPx = with(LocalDensity.current) { configuration.screenWidthDp.dp.roundToPx() }
            val videoHeightPx = with(LocalDensity.current) { videoHeight.roundToPx() }
            val marginPx = with(LocalDensity.current) { 15.dp.roundToPx() }
            val arrowSizePx = with(LocalDensity.current) { 34.dp.roundToPx() }
            val spacingPx = with(LocalDensity.current) { 8.dp.roundToPx() }
            val topOffsetPx = with(LocalDensity.current) { 48.dp.roundToPx() }
            // Part of the tutorial that would not fit into the screen width
            val extraOffsetPx = (videoHeightPx + marginPx + containerHeight - arrowSizePx - spacingPx - screenWidthPx)
                .coerceAtLeast(0)
            val contentOffset = with(LocalDensity.current) { (extraOffsetPx + arrowSizePx).toDp() }
            // Keyed on Unit, the effect runs once when it enters composition, so alignment and
            // offset keep the values computed on that first pass even if later recompositions
            // change extraOffsetPx.
            LaunchedEffect(Unit) {
                launch {
                    val x = if (extraOffsetPx > 0) {
                        popupAlignment = Alignment.TopStart
                        marginPx
                    } else {
                        popupAlignment = Alignment.TopEnd
                        -containerHeight + arrowSizePx + spacingPx
                    }
                    popupOffset = IntOffset(x, topOffsetPx)
                }
            }
            FadeAnimatedVisibility(visible = isVisible) {
                // An outside tap runs onAction and then hides the popup. The content's own confirm
                // callback only hides it, so any extra work on confirm must come from the content
                // slot.
                Popup(
                    alignment = popupAlignment,
                    offset = popupOffset,
                    onDismissRequest = {
                        onAction()
                        isVisible = false
                    },
                ) {
                    contentSlot.TutorialContent(contentOffset, { isVisible = false })
                }
            }
        }
    }

    fun hidePopup() {
        ViewUtils.hide(this.popupRoot)
    }

    fun setPagerInteractive(enabled: Boolean) {
        // Only acts when user input is allowed. The pager and the gesture overlay are kept
        // opposite: enabling lets the pager swipe itself and disables the overlay.
        if (this.allowUserInput) {
            this.photoPager.setUserInputEnabled(enabled)
            this.photoPagerGestureOverlay.isEnabled = !enabled
        }
    }

    fun setContainerMaxHeight(h: Int) {
        // The cap matters while the container's height is wrap-content, as after
        // resetContainerHeight; a fixed height set elsewhere is not limited by it.
        this.adsOuterContainer.maxHeight = h
    }

    fun setupActionBar(activity: AppCompatActivity) {
        // The toolbar must be installed before supportActionBar is read; if the bar is still null,
        // the method throws IllegalArgumentException instead of continuing.
        activity.setSupportActionBar(this.toolbar)
        val actionBar = activity.supportActionBar
            ?: throw IllegalArgumentException("Required value was null.")
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
    }

    fun showAlcoholGate(
        isEnabled: Boolean,
        cooldownMillis: Int,
        listener: ListenerCallback,
        onErrorRetryClick: () -> Unit
    ) {
        // The view is made visible before setContent, and each call replaces the previous gate
        // content. Inside the Surface the error layer is declared after the gate, so it is drawn
        // over it while errorType is non-null.
        ViewVisibility.show(this.alcoholGateView)
        this.alcoholGateView.setContent {
            DefaultTheme {
                Surface {
                    AlcoholGate(isEnabled, cooldownMillis, listener)
                    FadeAnimatedVisibility(visible = errorType.value != null) {
                        // Retry clears the error first, so the layer fades out before the caller's
                        // retry runs; a new setErrorType call brings it back.
                        ErrorContent(false, errorType.value) {
                            errorTypeHolder.value = null
                            onErrorRetryClick()
                        }
                    }
                }
            }
        }
    }


    /**
     * Together with showError and showPhotoPagerLoading this forms three exclusive states, each
     * showing one of pager, progress bar and error view and hiding the other two.
     */
    fun showPhotos() {
        ViewUtils.show(this.photoPager)
        ViewUtils.hideAll(this.progressBar, this.errorView)
    }

    fun showError() {
        ViewUtils.show(this.errorView)
        ViewUtils.hideAll(this.progressBar, this.photoPager)
    }

    fun setErrorType(errorType: ErrorMapper) {
        this.errorTypeHolder.value = errorType
    }


    fun showFab() = ViewVisibility.show(this.customFab)


    /**
     * Dismissing by an outside tap only hides the popup; onConfirm runs only from the tutorial's
     * own confirm action.
     */
    fun showFavouritesTutorial(onConfirm: () -> Unit) {
        this.favouritesTutorialView.setContent {
            DefaultTheme {
                var isVisible by remember { mutableStateOf(true) }
                FadeAnimatedVisibility(visible = isVisible) {
                    Popup(
                        alignment = Alignment.TopStart,
                        onDismissRequest = { isVisible = false },
                    ) {
                        FavouritesTutorial {
                            onConfirm()
                            isVisible = false
                        }
                    }
                }
            }
        }
    }

    fun showPopup() = ViewUtils.show(this.popupRoot)

    fun showLongPressFullScreenTutorial() {
        this.longPressFullScreenTutorialView.setContent(LeafletPageDisplayComposables.longPressFullScreenTutorial)
    }

    fun showLongPressTutorial() {
        this.longPressTutorialView.setContent(LeafletPageDisplayComposables.longPressTutorial)
    }

    fun showMoreOptions(
        themeDefinition: ThemeDefinition,
        contextualMenuItems: List<ContextualMenuItem>,
        onClickMenuItem: (ContextualMenuItem) -> Unit
    ) {
        // Visibility is set to true before the new content is installed, so a menu closed earlier
        // appears again with the new items on every call.
        this.moreOptionsVisibleHolder.value = true
        this.menuMoreOptionsView.setContent {
            ThemedContent(themeDefinition) {
                FadeAnimatedVisibility(visible = moreOptionsVisible.value) {
                    Popup(
                        alignment = Alignment.TopEnd,
                        onDismissRequest = { moreOptionsVisibleHolder.value = false },
                    ) {
                        // The click handler is passed the chosen item and then closes the menu, so
                        // each click reaches onClickMenuItem exactly once before the popup fades.
                        ContextualMenu(items = contextualMenuItems) {
                            onClickMenuItem(it)
                            moreOptionsVisibleHolder.value = false
                        }
                    }
                }
            }
        }
    }

    /**
     * onDismiss is passed both as the outside-tap action and inside the confirm handler, so it
     * runs whichever way the tutorial is closed.
     */
    fun showOfflineLeafletTutorial(containerHeight: Int, onDismiss: () -> Unit) {
        this.offlineLeafletTutorialView.setContent {
            renderTutorial(
                offlineLeafletTutorialWidth,
                containerHeight,
                onDismiss,
                object : TutorialContentProvider {
                    @Composable
                    override fun TutorialContent(offset: Dp, onConfirmClick: () -> Unit) {
                        OfflineLeafletTutorial(offset, {
                            onDismiss()
                            onConfirmClick()
                        })
                    }
                },
            )
        }
    }


    /**
     * No onAction is passed, so the default no-op applies: an outside tap only hides this
     * tutorial.
     */
    fun showPagePickerTutorial(containerHeight: Int) {
        this.pagePickerTutorialView.setContent {
            renderTutorial(
                pagePickerTutorialWidth,
                containerHeight,
                contentSlot = object : TutorialContentProvider {
                    @Composable
                    override fun TutorialContent(offset: Dp, onConfirmClick: () -> Unit) {
                        PagePickerTutorial(offset, onConfirmClick)
                    }
                },
            )
        }
    }

    fun showPhotoPagerLoading() {
        ViewUtils.show(this.progressBar)
        ViewUtils.hideAll(this.photoPager, this.errorView)
    }

    fun makeContentClickable() {
        // A clickable view consumes the touches it receives, so while this is set, taps on the ads
        // container do not fall through to views beneath it.
        this.adsOuterContainer.isClickable = true
    }

    fun makeContentNotClickable() {
        this.adsOuterContainer.isClickable = false
    }

    fun resetContainerHeight() {
        // Changing a field alone does not relayout the view; assigning the params object back
        // requests the new height.
        val layoutParams = this.adsOuterContainer.layoutParams
        layoutParams.height = -2
        this.adsOuterContainer.layoutParams = layoutParams
    }

    /** Clears the error layer over the alcohol gate. */
    fun hideError() {
        this.errorTypeHolder.value = null
    }

    /** A loaded ad replaced its placeholder: the container wraps the ad again. */
    fun refreshHolderAfterAdPlaceholder() = resetContainerHeight()

    fun cancelGestureIfActive() {
        // gesture is non-null only while the overlay holds a gesture, so cancelGesture is called
        // only then.
        if (this.photoPagerGestureOverlay.gesture != null) {
            this.photoPagerGestureOverlay.cancelGesture()
        }
    }

    /**
     * These getters return the bound views themselves, so callers that change them affect what
     * this holder shows.
     */
    fun getContainerAds(): ViewGroup {
        return this.containerAds
    }

    fun getOuterContainerAds(): ConstraintLayout {
        return this.adsOuterContainer
    }

    fun getBadge24h(): TextView {
        return this.badge24h
    }

    fun getErrorView(): StandardErrorView {
        return this.errorView
    }

    fun getFabCoordinatorLayout(): ViewGroup {
        return this.fabCoordinatorLayout
    }

    fun getCustomFab(): FloatingActionButtonWithBadge {
        return this.customFab
    }

    fun getPopupRoot(): CardView {
        return this.popupRoot
    }

    fun getPopupText(): AppCompatTextView {
        return this.popupText
    }

    fun getTextSubtitle(): TextView {
        return this.textSubtitle
    }

    fun getTextTitle(): TextView {
        return this.textTitle
    }

    fun getPhotoPager(): ViewPager2 {
        return this.photoPager
    }

    /**
     * Unlike showPhotoPagerLoading, the pager stays visible and is only dimmed while the progress
     * bar shows over it; disabling restores full opacity.
     */
    fun setLoadingState(enabled: Boolean) {
        if (enabled) {
            this.photoPager.alpha = 0.7f
            ViewUtils.show(this.progressBar)
        } else {
            this.photoPager.alpha = 1.0f
            ViewUtils.hide(this.progressBar)
        }
    }

    fun setGestureInteractive(enabled: Boolean) {
        // Only acts when user input is not allowed, with the mapping opposite to
        // setPagerInteractive: enabling turns the gesture overlay on and the pager's own swiping
        // off.
        if (!this.allowUserInput) {
            this.photoPager.setUserInputEnabled(enabled.not())
            this.photoPagerGestureOverlay.isEnabled = enabled
        }
    }

    fun hideAlcoholGate() {
        // Only the view's visibility changes; its content and any error state set on it remain
        // until showAlcoholGate replaces them.
        ViewVisibility.hide(this.alcoholGateView)
    }

    fun hideFab() {
        ViewVisibility.hide(this.customFab)
    }

}
