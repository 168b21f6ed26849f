/*
 * Drives SearchContentLocationViewModel from the search box, the GPS buttons and the places list,
 * and draws its LocationSearchState with render. On first creation the device's location is
 * fetched if a location permission is already held; otherwise the view model is told there is
 * none. The GPS buttons ask for permission and fetch on a grant. Choosing a place saves it, and
 * locationSaved then shows a snackbar and redraws the current state, because render reads the
 * saved location rather than observing it.
 */
package com.brarato.brarato2.activities.location.ui.search

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchContentLocationBinding
import app.location2.ContentLocation
import app.location3.LocationScreenThemer
import app.location3.LocationSearchMode
import app.location3.LocationSearchViews
import app.location3.SnackbarPresenter
import app.location4.LocationHeadlessFetcher
import app.profile.LocationDescriptionFormatter
import base.BaseActivity
import fragment.container.ViewGroupResolver
import injection.ActivityInjector

/**
 * The content location search screen: places found by name, or those nearest the device's location (asked for
 * with the use-GPS buttons); a chosen place becomes the content location.
 */
class SearchContentLocationActivity : BaseActivity() {

    /**
     * Read lazily when viewModel is first used, so it must be set before onCreate touches
     * viewModel.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var userLocationFetcher: LocationHeadlessFetcher

    private val viewModel: SearchContentLocationViewModel by viewModels { viewModelFactory }
    private val snackbarPresenter = SnackbarPresenter(ViewGroupResolver())
    private val descriptionFormatter = LocationDescriptionFormatter()
    private val adapter = PlacesAdapter { viewModel.onLocationChosen(it) }
    private lateinit var views: LocationSearchViews

    /**
     * A grant of either permission is enough to fetch. If both are refused, nothing changes on
     * screen.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
        if (grants.containsValue(true)) fetchCurrentLocation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)
        val binding = SearchContentLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        LocationScreenThemer.applyTheme(binding, appTheme)
        views = LocationSearchViews(binding)
        views.suggestionsRecycler.layoutManager = LinearLayoutManager(this)
        views.suggestionsRecycler.adapter = adapter
        // Every edit starts a new search and the view model cancels the one still running. A blank
        // query falls back to the places nearest the device.
        views.searchQueryInput.doAfterTextChanged { viewModel.onQueryChanged(it.toString()) }
        views.useGpsButton.setOnClickListener { askForLocation() }
        views.useGpsEmptyStateButton.setOnClickListener { askForLocation() }
        views.currentLocationButton.setOnClickListener { viewModel.onCurrentLocationChosen() }
        views.chooseAccurateLocationLayout.setOnClickListener { views.searchQueryInput.requestFocus() }
        // Tapping the error view retries with the current text.
        views.errorView.setOnClickListener { viewModel.onQueryChanged(views.searchQueryInput.text.toString()) }
        viewModel.state.observe(this, ::render)
        viewModel.locationSaved.observe(this) {
            snackbarPresenter.showSnackbar(this)
            // Redraws so that the current-location row and differentContentLayout compare against
            // the newly saved location.
            viewModel.state.value?.let(::render)
        }
        // Only on first creation: after a recreate the view model still holds its state, and the
        // LiveData hands it back.
        if (savedInstanceState == null) {
            if (hasLocationPermission()) fetchCurrentLocation() else viewModel.onLocationFetched(null)
        }
    }

    /**
     * Coarse location alone counts as permission.
     */
    private fun hasLocationPermission() = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

    private fun askForLocation() {
        permissionRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    private fun fetchCurrentLocation() {
        // Shows loading and cancels any running search first; the fetcher then reports through
        // onLocationFetched.
        viewModel.onCurrentLocationRequested()
        userLocationFetcher.fetchLocation(supportFragmentManager, this, viewModel::onLocationFetched)
    }

    private fun render(state: LocationSearchState) {
        views.setErrorVisible(state is LocationSearchState.Failed)
        when (state) {
            is LocationSearchState.Loading -> views.showLoaderAnimated()
            LocationSearchState.NoDeviceLocation -> {
                views.showSuggestionsAnimated()
                views.showWithoutGps()
                views.showUseGpsPlaceholder()
            }
            is LocationSearchState.Failed -> views.showSuggestionsAnimated()
            is LocationSearchState.Places -> showPlaces(state)
        }
        val nearest = (state as? LocationSearchState.Places)?.nearest
        val saved = viewModel.savedContentLocation
        views.chooseAccurateLocationLayout.isVisible = nearest != null
        // Shown only when the nearest place and a saved one both exist and differ. With nearest A
        // and saved B it shows; with saved null or saved A it hides.
        views.differentContentLayout.isVisible = nearest != null && saved != null && saved != nearest
    }

    private fun showPlaces(state: LocationSearchState.Places) {
        views.showSuggestionsAnimated()
        views.hideUseGpsPlaceholder()
        adapter.places = state.places
        // An empty result shows the no-location placeholder only for a name search; an empty GPS
        // result shows the empty list.
        if (state.places.isEmpty() && state.mode == LocationSearchMode.SEARCH_BY_QUERY) views.showNoLocationPlaceholder() else views.showSuggestions()
        val nearest = state.nearest
        // The second argument marks whether the nearest place is already the saved one.
        if (nearest == null) views.hideGpsContainers() else views.showCurrentLocation(describe(nearest), nearest == viewModel.savedContentLocation)
    }

    private fun describe(location: ContentLocation) = descriptionFormatter.format(location.postCode, location.cityName)

    /** The places, one row each: post code and city; a tap chooses the place. */
    private inner class PlacesAdapter(private val onChosen: (ContentLocation) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var places: List<ContentLocation> = emptyList()
            set(value) {
                field = value
                // Any new list redraws every row.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(0, 24, 0, 24)
                setTextColor(appTheme.listTheme().textColor())
            }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val place = places[position]
            (holder.itemView as TextView).text = describe(place)
            // Rebound on each bind so that a recycled row chooses the place now at its position.
            holder.itemView.setOnClickListener { onChosen(place) }
        }

        override fun getItemCount() = places.size
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SearchContentLocationActivity::class.java)
            context.startActivity(intent)
        }
    }
}
