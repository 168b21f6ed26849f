/*
 * Collects the location search screen's views from a SearchContentLocationBinding once, in init,
 * and offers show and hide operations over groups of them. Public fields let callers reach views
 * directly, while private ones are changed only through these methods. Only the suggestions
 * container and the loader are registered with a VisibilityController for the animated show calls;
 * every other view is switched directly with isVisible or isGone. The paired methods keep
 * exclusive views consistent: the with-GPS and without-GPS containers, and the suggestions
 * recycler versus the no-location placeholder.
 */
package app.location3

import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.visibility.model.ViewVisibility as ViewVisibilityAnimator
import app.binding.SearchContentLocationBinding
import com.brarato.brarato2.views.StandardErrorView
import com.brarato.brarato2.views.customloader.BlixCustomLoader
import com.google.android.material.button.MaterialButton
import app.visibility.VisibilityController

internal class LocationSearchViews(binding: SearchContentLocationBinding) {
    val chooseAccurateLocationLayout: ConstraintLayout
    val differentContentLayout: ConstraintLayout
    val errorView: StandardErrorView
    val currentLocationButton: MaterialButton
    val locationCellLayout: ConstraintLayout
    val withGpsContainer: ConstraintLayout
    val suggestionsRecycler: RecyclerView
    val searchQueryInput: EditText
    val useGpsButton: MaterialButton
    val useGpsEmptyStateButton: MaterialButton
    private val loader: BlixCustomLoader
    private val checkMarkImage: ImageView
    private val withoutGpsContainer: ConstraintLayout
    private val noLocationPlaceholder: ConstraintLayout
    private val useGpsPlaceholder: ConstraintLayout
    private val visibilityController: VisibilityController
    private val suggestionsContainer: ConstraintLayout

    /**
     * Assigns every val; the loader comes from binding.toolbar.root, and the button, check mark
     * and both GPS containers come from useGpsCellLayout.
     */
    init {
        suggestionsRecycler = binding.locationSuggestionsRecycler
        searchQueryInput = binding.searchQueryInput
        useGpsButton = binding.useGpsCellLayout.useGpsButton
        locationCellLayout = binding.image.root
        differentContentLayout = binding.differentSavedContentLocationHintLayout.root
        useGpsEmptyStateButton = binding.useGpsPlaceholder.useGpsButtonOnUseGpsEmptyState
        currentLocationButton = binding.useGpsCellLayout.currentLocationButton
        withGpsContainer = binding.useGpsCellLayout.withGpsContainer
        chooseAccurateLocationLayout = binding.chooseMoreAccurateLocationCellLayout.root
        errorView = binding.errorView.root
        suggestionsContainer = binding.suggestionsAndPlaceholderContainer
        loader = binding.toolbar.root
        checkMarkImage = binding.useGpsCellLayout.checkMarkImage
        withoutGpsContainer = binding.useGpsCellLayout.withoutGpsContainer
        noLocationPlaceholder = binding.noLocationSuggestionsPlaceholder.root
        useGpsPlaceholder = binding.useGpsPlaceholder.root

        // Only these two views are registered, each paired with the screen root;
        // showSuggestionsAnimated and showLoaderAnimated depend on that.
        val entries = listOf(
            ViewVisibilityAnimator.ViewVisibilityEntry(suggestionsContainer, binding.root),
            ViewVisibilityAnimator.ViewVisibilityEntry(loader, binding.root),
        )
        // setViews runs before the field is assigned, so the controller is ready before any show
        // call.
        visibilityController = VisibilityController().apply { setViews(entries) }
    }

    /**
     * Hides both recycler and placeholder, whereas showSuggestions and showNoLocationPlaceholder
     * each leave exactly one of them visible.
     */
    private fun hideSuggestions() {
        suggestionsRecycler.isGone = true
        noLocationPlaceholder.isGone = true
    }

    fun hideGpsContainers() {
        withGpsContainer.isGone = true
        withoutGpsContainer.isGone = true
    }

    fun hideUseGpsPlaceholder() {
        useGpsPlaceholder.isGone = true
    }

    /**
     * Showing the error hides the suggestions first, but hiding it restores nothing, so callers
     * must then call showSuggestions or showNoLocationPlaceholder.
     */
    fun setErrorVisible(visible: Boolean) {
        if (visible) {
            hideSuggestions()
        }
        errorView.isVisible = visible
    }

    fun showSuggestionsAnimated() {
        visibilityController.show(suggestionsContainer, true)
    }

    /**
     * Switches the GPS cell to its with-GPS state; for example checkMarkVisible false sets the
     * check mark gone, and true sets isGone false, which makes it visible.
     */
    fun showCurrentLocation(locationDescription: String, checkMarkVisible: Boolean) {
        withGpsContainer.isVisible = true
        withoutGpsContainer.isGone = true
        currentLocationButton.text = locationDescription
        checkMarkImage.isGone = !checkMarkVisible
    }

    /**
     * Reverses only the container toggle of showCurrentLocation and leaves the button text and
     * check mark as they were.
     */
    fun showWithoutGps() {
        withGpsContainer.isGone = true
        withoutGpsContainer.isVisible = true
    }

    fun showNoLocationPlaceholder() {
        suggestionsRecycler.isGone = true
        noLocationPlaceholder.isVisible = true
    }

    fun showLoaderAnimated() {
        visibilityController.show(loader, true)
    }

    fun showSuggestions() {
        suggestionsRecycler.isVisible = true
        noLocationPlaceholder.isGone = true
    }

    /**
     * Hides the recycler and no-location placeholder as well; hideUseGpsPlaceholder does not bring
     * them back.
     */
    fun showUseGpsPlaceholder() {
        hideSuggestions()
        useGpsPlaceholder.isVisible = true
    }
}
