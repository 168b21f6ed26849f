/*
 * Builds the search page's view layer from SearchPageBinding, looking every view up once at
 * construction and giving callers show, hide and getter methods. The error view, progress bar,
 * list and no-results layout are registered with a VisibilityController and switched through it.
 * Everything else is toggled directly with the show and hide extensions. The two ad containers are
 * kept apart by showAdsContainer and showAdsRectangle. Compose content is placed into ComposeViews
 * for the bottom encouragement and the add-to-favorite tutorial, and theme colors are applied once
 * in init.
 */
package search.results.list

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import animation.FadeAnimatedVisibility
import animation.SlideInOutVisibility
import com.brarato.brarato2.views.StandardErrorView
import components.AddBrandToFavoriteTutorial
import compose.components.EncouragementView
import designsystem.BrandsPicker.DefaultThemed as ThemedContent
import app.binding.ComposeHolderBinding
import databinding.ProposedPhraseTopPromptBinding
import databinding.SearchPageBinding
import app.encouragement.DortaBexBottomEncouragementState
import extensions.hide
import extensions.show
import kotlinx.coroutines.launch
import phrases.ProposedPhrase2
import app.res.R
import app.res.ResourceIds
import com.brarato.brarato.search.results.list.PromoRow
import filters.UsedFilter
import app.search.adapter.ProposedPhraseTopPromptViewHolder
import theme.ThemeDefinition
import app.visibility.VisibilityController
import app.visibility.model.ViewVisibility.ViewVisibilityEntry

class SearchResultsViewHolder(binding: SearchPageBinding, private val themeDefinition: ThemeDefinition) {

    private var progressBar: View = binding.progressLayout.progressBar
    private var secondProgressBar: View = binding.secondProgressLayout.progressBar
    private var errorView: StandardErrorView = binding.errorLayout.errorView
    private var recyclerView: RecyclerView = binding.recyclerLayout.recycler
    private var noResultsLayout: LinearLayout = binding.noResultsLayout.root
    private var noResultsTextLabel: TextView = binding.noResultsLayout.noResultsTextLabel
    private var tryTypeAgainTextLabel: TextView = binding.noResultsLayout.tryTypeAgainTextLabel
    private val tooManyFiltersLayout: ConstraintLayout = binding.tooManyFiltersLayout.root
    private val tooManyFiltersLabel: TextView = binding.tooManyFiltersLayout.tooManySearchFiltersSelectedLabel
    private val changeFiltersButton: Button = binding.tooManyFiltersLayout.changeFiltersButton
    private var outerContainerAds: ConstraintLayout = binding.adsLayout.outerContainerAds
    private var containerAds: ViewGroup = binding.adsLayout.containerAds
    private var containerAdsRectangle: ViewGroup = binding.adsLayout.containerAdsRectangle
    private val addToFavoriteTutorial: ComposeView = binding.addToFavoriteTutorial
    private val resultsCoordinatorLayout: ViewGroup = binding.resultsCoordinatorLayout
    private val brandFavoriteLayout: FrameLayout = binding.noResultsLayout.proposedPhrasePromptLayout.root
    /**
     * The prompt holder is bound to a layout nested inside the no-results layout. Its prompts
     * therefore sit within that area, and brandFavoriteLayout must be shown for any of them to
     * appear.
     */
    private val brandFavoriteHolder =
        ProposedPhraseTopPromptViewHolder(ProposedPhraseTopPromptBinding.bind(brandFavoriteLayout), themeDefinition)
    /**
     * The Compose holder binding is bound against the page root, so encouragementView is found
     * from the whole page rather than from a sub-layout.
     */
    private val encouragementBinding = ComposeHolderBinding.bind(binding.root)
    private val encouragementView = encouragementBinding.encouragementView
    private val transitionHelper = VisibilityController()
    /**
     * requireViewById throws if the id is missing from the root, so constructing this class fails
     * at once rather than later on a null view.
     */
    private val observeButton: View = ViewCompat.requireViewById(binding.root, R.id.observeButton)
    private val promoBannerLayout: View = ViewCompat.requireViewById(binding.root, R.id.promoBannerLayout)
    private val promoBannerCloseButton: View = ViewCompat.requireViewById(binding.root, R.id.promoBannerCloseButton)
    private val brandPromoLayout: ViewGroup = ViewCompat.requireViewById(binding.root, R.id.brandPromoLayout)
    private val categoryPromoLayout: ViewGroup = ViewCompat.requireViewById(binding.root, R.id.categoryPromoLayout)

    init {
        // Only these four views are registered with the controller, each paired with the page
        // root. The second progress bar, the ads and the prompts are not registered and must be
        // toggled separately.
        transitionHelper.setViews(listOf(errorView, progressBar, recyclerView, noResultsLayout).map { ViewVisibilityEntry(it, binding.root) })

        // The label text colors are set only here, while applyAdsBackground is also public and can
        // be called again.
        applyNoResultsColors()
        applyTooManyFiltersColor()
        applyAdsBackground()
    }

    // Position just below the first list child that contains the header view.
    private fun computeListHeight(): IntOffset {
        // Only children the RecyclerView currently has attached are searched. If the list is not
        // laid out yet, or the header row has been scrolled away, the result is IntOffset.Zero.
        // For example, a list whose top is 120 with the header row's bottom at 300 gives y = 420.
        val productHeaderView = recyclerView.children.firstOrNull { it.findViewById<View?>(ResourceIds.productHeader) != null }

        return if (productHeaderView != null) {
            IntOffset(
                    x = 0,
                    y = recyclerView.top + productHeaderView.bottom
            )
        } else {
            IntOffset.Zero
        }
    }

    private fun hideAds() {
        containerAds.hide()
    }

    private fun hideAdsRectangle() {
        containerAdsRectangle.hide()
    }

    private fun applyNoResultsColors() {
        noResultsTextLabel.setTextColor(themeDefinition.textColors().primaryTextColor())
        tryTypeAgainTextLabel.setTextColor(themeDefinition.textColors().primaryTextColor())
    }

    private fun applyTooManyFiltersColor() {
        tooManyFiltersLabel.setTextColor(themeDefinition.textColors().primaryTextColor())
    }

    fun bindDismissState(showState: State<Boolean>, onDismissOrConfirm: () -> Unit) {
        brandFavoriteHolder.showDortaBexSearchReminderTutorial(showState, onDismissOrConfirm)
    }

    fun showProgressBar() = transitionHelper.show(progressBar, true)

    fun showBrandFavoritePrompt(
            proposedPhraseWithCategories: ProposedPhrase2,
            onObserveClick: () -> Unit,
            isObserved: Boolean
    ) {
        brandFavoriteLayout.show()
        brandFavoriteHolder.showProposedPhrasePrompt(proposedPhraseWithCategories, onObserveClick, isObserved)
    }

    fun showAdsRectangle() {
        // The banner is hidden before the rectangle is shown, so after this call only the
        // rectangle container is visible; showAdsContainer does the reverse.
        hideAds()
        containerAdsRectangle.show()
    }

    fun showRecyclerProgress() = transitionHelper.show(recyclerView, true)

    fun showSecondProgress() = secondProgressBar.show()

    /**
     * Sizes the list to its content and shows the too-many-filters layout. showWrapListHeight
     * undoes both by setting MATCH_PARENT and hiding that layout.
     */
    fun showFullHeightList() {
        val layoutParams = recyclerView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Reassigning layoutParams makes the view request a new layout; changing the height field
        // alone would not be applied.
        recyclerView.layoutParams = layoutParams
        transitionHelper.show(recyclerView, true)
        tooManyFiltersLayout.show()
    }

    /**
     * Exposes the same container that showAdsContainer, showAdsRectangle and hideAllAds toggle.
     */
    val containerAdsGroup get() = containerAds

    fun getContainerAdsRectangle() = containerAdsRectangle

    fun getChangeFiltersButton() = changeFiltersButton

    fun getErrorView() = errorView

    fun getResultsContainer() = resultsCoordinatorLayout

    fun getRecyclerView() = recyclerView

    fun hideAllAds() {
        hideAds()
        hideAdsRectangle()
    }

    fun hideBrandFavorite() = brandFavoriteLayout.hide()

    fun hideSecondProgressBar() = secondProgressBar.hide()

    fun showWrapListHeight() {
        val recyclerViewLayoutParams = recyclerView.layoutParams
        recyclerViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        recyclerView.layoutParams = recyclerViewLayoutParams
        transitionHelper.show(recyclerView, true)
        tooManyFiltersLayout.hide()
    }

    /**
     * Caps the outer ad container's height in pixels as a ConstraintLayout maximum.
     */
    fun setAdsMaxHeight(maxHeight: Int) = outerContainerAds.setMaxHeight(maxHeight)

    fun applyAdsBackground() {
        containerAds.setBackgroundColor(themeDefinition.backgroundColor())
        containerAdsRectangle.setBackgroundColor(themeDefinition.backgroundColor())
    }

    fun hideRecycler() {
        // INVISIBLE keeps the list's space in the layout. This change goes around the
        // VisibilityController, unlike the other list methods.
        recyclerView.visibility = View.INVISIBLE
    }

    fun setBottomEncouragement(
            dortaBexBottomEncouragementState: State<DortaBexBottomEncouragementState>,
            onEncouragementShowed: (Int) -> Unit
    ) {
        encouragementView.setContent {
            ThemedContent {
                // Reading value inside the composition makes this block recompose whenever the
                // state object changes.
                val encouragementDisplayState = dortaBexBottomEncouragementState.value
                SlideInOutVisibility(visible = encouragementDisplayState.isVisible) {
                    // When isVisible is true but model is null, the slide container is shown with
                    // nothing inside it.
                    val encouragement = encouragementDisplayState.model ?: return@SlideInOutVisibility

                    EncouragementView(
                            title = encouragement.title,
                            description = encouragement.description,
                            icon = encouragement.icon,
                            secondaryButtonText = encouragement.declineButtonText,
                            positiveButtonText = encouragement.acceptButtonText,
                            onSecondaryButtonClick = encouragement.onNegativeButtonClick,
                            onPositiveButtonClick = encouragement.onPositiveButtonClick,
                            onSizeChanged = onEncouragementShowed
                    )
                }
            }
        }
    }

    fun setAddToFavoriteTutorial(onDismiss: () -> Unit) {
        addToFavoriteTutorial.setContent {
            ThemedContent {
                // showState starts as true, so the tutorial fades in as soon as the content is
                // set. It is only set to false by the dismiss lambda below.
                val showState = remember { mutableStateOf(true) }
                val offset = remember { mutableStateOf(IntOffset.Zero) }

                // The effect keyed on Unit runs once when this content enters composition. The
                // offset is therefore computed at that moment, and later scrolling or layout does
                // not move the popup.
                LaunchedEffect(Unit) {
                    launch {
                        val computedListPosition = computeListHeight()
                        offset.value = computedListPosition
                    }
                }

                FadeAnimatedVisibility(visible = showState.value) {
                    // Keyed on onDismiss so the same lambda is reused across recompositions. Both
                    // the popup's dismiss request and the tutorial's own callback go through it,
                    // so either path calls onDismiss first and then fades the tutorial out.
                    val onDismissAndHide = remember(onDismiss) {
                        {
                            onDismiss()
                            showState.value = false
                        }
                    }

                    // The popup is anchored at its top-start corner and shifted by the computed
                    // offset, which is IntOffset.Zero until the effect above has run.
                    Popup(
                            alignment = Alignment.TopStart,
                            offset = offset.value,
                            onDismissRequest = onDismissAndHide
                    ) {
                        AddBrandToFavoriteTutorial(onDismissAndHide)
                    }
                }
            }
        }
    }

    fun showAdsContainer() {
        // This mirrors showAdsRectangle, so at most one of the two ad containers is shown through
        // these methods.
        hideAdsRectangle()
        containerAds.show()
    }

    fun showErrorView() = transitionHelper.show(errorView, true)

    fun showNoResultsLayout() = transitionHelper.show(noResultsLayout, true)

    /**
     * This shares brandFavoriteLayout with showBrandFavoritePrompt. Both reveal the same layout,
     * and the holder decides which prompt it displays.
     */
    fun showWeldeLio(phraseName: String, onShowObservedClick: () -> Unit) {
        brandFavoriteLayout.show()
        brandFavoriteHolder.showWeldeLioPrompt(phraseName, onShowObservedClick)
    }

    fun showObserveButton() = observeButton.show()

    fun hideObserveButton() = observeButton.hide()

    /**
     * setOnClickListener keeps a single listener, so calling this again replaces the earlier
     * callback.
     */
    fun setOnObserveClickListener(onClick: () -> Unit) = observeButton.setOnClickListener { onClick() }

    fun showNotificationEncouragement() = encouragementView.show()

    fun hideNotificationEncouragement() = encouragementView.hide()

    /** Closing the promo banner hides it, then tells the listener. */
    fun setOnPromoBannerCloseListener(onClose: () -> Unit) {
        // This also replaces any listener set on the close button before.
        promoBannerCloseButton.setOnClickListener {
            promoBannerLayout.hide()
            onClose()
        }
    }

    fun showBrandPromo(brands: List<UsedFilter.Brand>, onBrandClick: (UsedFilter.Brand) -> Unit) {
        // Both promo rows use the theme's primary text color, the same color as the no-results and
        // too-many-filters labels.
        PromoRow.show(brandPromoLayout, brands, themeDefinition.textColors().primaryTextColor(), onBrandClick)
    }

    fun showCategoryPromo(categories: List<UsedFilter.Category>, onCategoryClick: (UsedFilter.Category) -> Unit) {
        PromoRow.show(categoryPromoLayout, categories, themeDefinition.textColors().primaryTextColor(), onCategoryClick)
    }

    /**
     * This has the same signature as bindDismissState but calls a different tutorial method on the
     * holder, so the two are not interchangeable.
     */
    fun bindObservedState(showState: State<Boolean>, onDismissOrConfirm: () -> Unit) {
        brandFavoriteHolder.showDortaBexSearchTutorial(showState, onDismissOrConfirm)
    }

}
