/*
 * Holds the recommendations for a leaflet's end page and sends one-shot events when the user opens
 * one of them. Loading is triggered through setSelected or setDeferredLoad and runs at most once,
 * when loading is not deferred or the page is selected. deferredLoad starts as true, so by default
 * nothing loads until the page is selected. The published list holds the recommendation built from
 * the end page, if the creator returns one, followed by up to the remaining slots fetched for the
 * same brand, with the current leaflet excluded. Both open methods send the same event type and
 * differ only in the page-type tag.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.leaflet.events.LeafletPageType
import livedata.SingleLiveEvent
import com.brarato.api.model.leaflet.pages.EndPage
import com.brarato.brarato2.model.RecommendedLeaflet
import creator.RecommendedLeafletFromEndPageCreator
import kotlinx.coroutines.launch
import usecase.GetRecommendedLeafletsUseCase

class LeafletEndPageViewModel internal constructor(
    private val getRecommendedLeafletsUseCase: GetRecommendedLeafletsUseCase,
    private val recommendedLeafletFromEndPageCreator: RecommendedLeafletFromEndPageCreator,
    private val endPage: EndPage,
) : ViewModel() {

    private var isSelected: Boolean = false
    /**
     * This flag is set before the coroutine launches, so repeated triggers never start a second
     * load while the first is still running. It is never reset, so a failed load is not retried.
     */
    private var loadStarted: Boolean = false
    private val recommendedLeafletsMutableLiveData: MutableLiveData<List<RecommendedLeaflet>> = MutableLiveData()
    val recommendedLeaflets: LiveData<List<RecommendedLeaflet>> = recommendedLeafletsMutableLiveData
    private val openEventMutableLiveData: SingleLiveEvent<OpenRecommendedLeafletEvent> = SingleLiveEvent()
    val openEvent: LiveData<OpenRecommendedLeafletEvent> = openEventMutableLiveData
    private var deferredLoad: Boolean = true

    fun setSelected(selected: Boolean) {
        isSelected = selected
        loadRecommendedLeafletsIfNeeded()
    }

    fun setDeferredLoad(deferred: Boolean) {
        this.deferredLoad = deferred
        loadRecommendedLeafletsIfNeeded()
    }

    fun openRecommendedLeafletBig(recommendedLeaflet: RecommendedLeaflet) {
        openEventMutableLiveData.value = OpenRecommendedLeafletEvent(recommendedLeaflet, LeafletPageType.LAST_PAGE_BIG)
    }

    fun openRecommendedLeafletSmall(recommendedLeaflet: RecommendedLeaflet) {
        openEventMutableLiveData.value = OpenRecommendedLeafletEvent(recommendedLeaflet, LeafletPageType.LAST_PAGE_SMALL)
    }

    private fun loadRecommendedLeaflets() {
        loadStarted = true
        val recommendationList = mutableListOf<RecommendedLeaflet>()
        recommendedLeafletFromEndPageCreator.create(endPage)?.let {
            recommendationList.add(it)
        }
        // At most four recommendations are shown in total
        val limit = 4 - recommendationList.size

        // Worked example: if the creator returns an item, the limit is 4 - 1 = 3; if it returns
        // null, the limit is 4.
        viewModelScope.launch {
            val result = getRecommendedLeafletsUseCase.execute(
                limit = limit,
                onlyFavorites = false,
                brandsIds = listOf(endPage.brandId),
                excludedLeafletId = endPage.leafletId,
            )

            // On success, the fetched items are appended after the end-page item, so that item
            // always comes first.
            if (result.isSuccess) {
                recommendationList.addAll(result.getOrThrow())
                setRecommendedLeaflets(recommendationList)
            }

            // On failure, the list still holds only the end-page item, or nothing. It is published
            // anyway, so observers always receive a value once the load finishes.
            result.exceptionOrNull()?.let {
                setRecommendedLeaflets(recommendationList)
            }
        }
    }

    private fun loadRecommendedLeafletsIfNeeded() {
        // Worked example: with deferredLoad true and the page not selected, nothing loads. Calling
        // setDeferredLoad(false) loads whatever the selection state.
        if (!loadStarted && (!deferredLoad || isSelected)) {
            loadRecommendedLeaflets()
        }
    }

    private fun setRecommendedLeaflets(recommendedLeaflets: List<RecommendedLeaflet>) {
        recommendedLeafletsMutableLiveData.value = recommendedLeaflets
    }

    /**
     * The source records which end-page slot, big or small, the leaflet was opened from.
     */
    data class OpenRecommendedLeafletEvent(val recommendedLeaflet: RecommendedLeaflet, val source: LeafletPageType)

    interface Factory {
        fun create(endPage: EndPage): LeafletEndPageViewModel
    }

    private companion object
}
