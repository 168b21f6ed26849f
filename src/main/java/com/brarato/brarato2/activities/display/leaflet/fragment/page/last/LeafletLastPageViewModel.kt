package com.brarato.brarato2.activities.display.leaflet.fragment.page.last

import analytics.leaflet2.LeafletCoverShowEvent.LeafletCoverSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.leaflet.GetPromotedLeafletsOnLastPageUseCase
import app.di.leaflet.PromotedLeafletOnLastPage
import app.leaflet.impressions.LeafletCoverImpressionsTracker
import com.brarato.api.model.leaflet.LastPage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The leaflets a leaflet's last page promotes, loaded once when the view model is made; each one
 * shown counts as a cover impression from the last page.
 */
class LeafletLastPageViewModel(
    private val getPromotedLeafletsOnLastPageUseCase: GetPromotedLeafletsOnLastPageUseCase,
    private val leafletCoverImpressionsTracker: LeafletCoverImpressionsTracker,
    private val lastPage: LastPage,
) : ViewModel() {
    private val mutablePromotedLeaflets = MutableStateFlow<List<PromotedLeafletOnLastPage>>(emptyList())
    val promotedLeaflets: StateFlow<List<PromotedLeafletOnLastPage>> = mutablePromotedLeaflets

    init {
        viewModelScope.launch {
            val leaflets = getPromotedLeafletsOnLastPageUseCase(lastPage)
            mutablePromotedLeaflets.value = leaflets
            leaflets.forEach { leafletCoverImpressionsTracker.track(it.leafletId, LeafletCoverSource.LAST_PAGE) }
        }
    }

    interface Factory {
        fun create(lastPage: LastPage): LeafletLastPageViewModel
    }
}
