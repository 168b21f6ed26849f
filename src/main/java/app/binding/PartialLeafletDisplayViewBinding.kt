/*
 * Binds the leaflet display area under a FrameLayout root: the page pager with its gesture
 * overlay, four included sections each wrapped by its own binding, the floating button with its
 * coordinator, and seven compose overlays. Every property is resolved during construction, in
 * declaration order, with requireViewById, so the first missing id aborts bind.
 */
package app.binding

import android.gesture.GestureOverlayView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewpager2.widget.ViewPager2
import app.res.R
import com.brarato.brarato2.views.FloatingActionButtonWithBadge

/** Binds partial_leaflet_display_view: the page pager, its ad/error/progress/popup parts, the fab and the compose overlays. */
class PartialLeafletDisplayViewBinding private constructor(val root: FrameLayout) {
    val photoPager: ViewPager2 = root.requireViewById(R.id.photo_pager)
    val photoPagerGestureOverlay: GestureOverlayView = root.requireViewById(R.id.photo_pager_gesture_overlay)
    val includedAdsContainer = AdsContainerBinding.bind(root.requireViewById(R.id.included_ads_container))
    val includedErrorView = ErrorViewBinding.bind(root.requireViewById(R.id.included_error_view))
    /**
     * ExtraInfoBinding.bind additionally needs this include to be a FrameLayout holding a
     * progress_bar; otherwise it throws.
     */
    val includedProgressBar = ExtraInfoBinding.bind(root.requireViewById(R.id.included_progress_bar))
    /**
     * PopupBinding.bind casts the include to CardView and requires its popup_text child.
     */
    val includedPopup = PopupBinding.bind(root.requireViewById(R.id.included_popup))
    val fabCoordinatorLayout: ViewGroup = root.requireViewById(R.id.fab_coordinator_layout)
    val customFab: FloatingActionButtonWithBadge = root.requireViewById(R.id.custom_fab)
    val alcoholGateView: ComposeView = root.requireViewById(R.id.alcohol_gate_view)
    val pagePickerTutorialView: ComposeView = root.requireViewById(R.id.page_picker_tutorial_view)
    val offlineLeafletTutorialView: ComposeView = root.requireViewById(R.id.offline_leaflet_tutorial_view)
    val menuMoreOptionsView: ComposeView = root.requireViewById(R.id.menu_more_options_view)
    val favouritesTutorialView: ComposeView = root.requireViewById(R.id.favourites_tutorial_view)
    val longPressTutorialView: ComposeView = root.requireViewById(R.id.long_press_tutorial_view)
    val longPressFullScreenTutorialView: ComposeView = root.requireViewById(R.id.long_press_full_screen_tutorial_view)

    companion object {
        // The cast fails unless the bound root is a FrameLayout.
        fun bind(rootView: View) = PartialLeafletDisplayViewBinding(rootView as FrameLayout)
    }
}
