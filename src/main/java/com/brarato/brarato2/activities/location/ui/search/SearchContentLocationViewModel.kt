package com.brarato.brarato2.activities.location.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.usecase.ContentLocationDetailsUpdater
import app.location2.ContentLocation
import app.location2.LocationDetailsProvider
import app.location3.LocationSearchMode
import com.brarato.api.model.leaflet.LatLng
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import locationdetails.ContentLocationDetailsRepository

/**
 * The content location search: the places the server finds by name, or the ones nearest the device's location;
 * a chosen place is saved as the content location (the main screen's label follows it).
 */
internal class SearchContentLocationViewModel(
    private val contentLocationDetailsRepository: ContentLocationDetailsRepository,
    private val contentLocationDetailsUpdater: ContentLocationDetailsUpdater,
    private val savedContentLocationProvider: LocationDetailsProvider,
) : ViewModel() {
    private val mutableState = MutableLiveData<LocationSearchState>()
    val state: LiveData<LocationSearchState> get() = mutableState

    private val mutableLocationSaved = SingleLiveEvent<ContentLocation>()
    val locationSaved: LiveData<ContentLocation> get() = mutableLocationSaved

    private var searchJob: Job? = null
    private var deviceLocation: LatLng? = null

    val savedContentLocation: ContentLocation? get() = savedContentLocationProvider.provide()

    /** A blank query goes back to the places nearest the device. */
    fun onQueryChanged(query: String) {
        if (query.isBlank()) {
            onLocationFetched(deviceLocation)
        } else {
            load(LocationSearchMode.SEARCH_BY_QUERY) { contentLocationDetailsRepository.searchContentLocations(query.trim()) to null }
        }
    }

    fun onCurrentLocationRequested() {
        searchJob?.cancel()
        mutableState.value = LocationSearchState.Loading(LocationSearchMode.GET_CURRENT_LOCATION)
    }

    /** Null when the device's location is not known (no permission or no fix). */
    fun onLocationFetched(location: LatLng?) {
        deviceLocation = location
        if (location == null) {
            searchJob?.cancel()
            mutableState.value = LocationSearchState.NoDeviceLocation
        } else {
            load(LocationSearchMode.SEARCH_BY_GPS) {
                contentLocationDetailsRepository.getNearestContentLocations(location.latitude, location.longitude).let { it.next to it.nearest }
            }
        }
    }

    fun onCurrentLocationChosen() {
        (mutableState.value as? LocationSearchState.Places)?.nearest?.let(::onLocationChosen)
    }

    fun onLocationChosen(location: ContentLocation) {
        contentLocationDetailsUpdater.saveContentLocationDetails(location)
        mutableLocationSaved.value = location
    }

    /** A newer search replaces one still running. */
    private fun load(mode: LocationSearchMode, search: suspend () -> Pair<List<ContentLocation>, ContentLocation?>) {
        searchJob?.cancel()
        mutableState.value = LocationSearchState.Loading(mode)
        searchJob = viewModelScope.launch {
            mutableState.value = try {
                search().let { (places, nearest) -> LocationSearchState.Places(mode, places, nearest) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LocationSearchState.Failed(e)
            }
        }
    }
}

internal sealed class LocationSearchState {
    data class Loading(val mode: LocationSearchMode) : LocationSearchState()

    object NoDeviceLocation : LocationSearchState()

    /** Places found in [mode]; [nearest] is the one nearest the device when searching by its location. */
    data class Places(val mode: LocationSearchMode, val places: List<ContentLocation>, val nearest: ContentLocation?) : LocationSearchState()

    data class Failed(val error: Throwable) : LocationSearchState()
}
