/*
 * Holds the nineteen fixed dependencies of the search results list view model. On each create call
 * it builds a new SearchResultsListViewModel from them plus the given SavedStateHandle. Every view
 * model it builds gets the same dependency instances, so any state those objects keep is seen by
 * all of them; only the handle differs per call. The creator keeps no other state and needs no
 * call order.
 */
package search.results.list

import analytics.AppTracker
import androidx.lifecycle.SavedStateHandle
import app.consent2.DataFetcher
import app.suggestions.ProductSuggestionsRepository
import com.brarato.brarato.search.results.list.SearchResultsListViewModel
import com.brarato.brarato.search.results.list.SearchResultsTracker
import com.brarato.brarato.search.results.list.gallery.SearchGalleryResultsProvider
import dortabex.repository.PhraseRepository
import gallerydata.GalleryInitDataCreator
import language.UserLanguageProvider
import promptinfo.ProposedPhrasePromptOnSearchInfoSaver
import proposedphrase.SaveProposedPhraseSearchIncentiveShowedUseCase
import searchgallery.SearchDataFromResultsUseCase
import searchgallery.SearchGalleryManager
import searchresults.GetSearchResultsUseCase
import searchusecases.TrackSearchItemCoverImpressionsUseCase
import searchusecases.TrackSearchPerformedUseCase
import searchusecases.UpdateBrandFavouriteForSearchItemUseCase
import tracking.TrackSubscriptionClickEventUseCase
import weldelio.SubscribePhraseUseCase
import weldelio.WeldeLioAddedSaver

/** Builds the search results list view model for a SavedStateHandle from its fixed dependencies. */
class SearchResultsListViewModelCreator(
    private val getSearchResultsUseCase: GetSearchResultsUseCase,
    private val searchDataFromResultsUseCase: SearchDataFromResultsUseCase,
    private val suggestionsRepository: ProductSuggestionsRepository,
    private val galleryResultsProvider: SearchGalleryResultsProvider,
    private val galleryInitDataCreator: GalleryInitDataCreator,
    private val dataFetcher: DataFetcher,
    private val appTracker: AppTracker,
    private val searchGalleryManager: SearchGalleryManager,
    private val searchResultsTracker: SearchResultsTracker,
    private val trackSearchItemCoverImpressionsUseCase: TrackSearchItemCoverImpressionsUseCase,
    private val updateBrandFavouriteForSearchItemUseCase: UpdateBrandFavouriteForSearchItemUseCase,
    private val trackSearchPerformedUseCase: TrackSearchPerformedUseCase,
    private val subscribePhraseUseCase: SubscribePhraseUseCase,
    private val trackSubscriptionClickEventUseCase: TrackSubscriptionClickEventUseCase,
    private val phraseRepository: PhraseRepository,
    private val userLanguageProvider: UserLanguageProvider,
    private val weldeLioAddedSaver: WeldeLioAddedSaver,
    private val proposedPhrasePromptOnSearchInfoSaver: ProposedPhrasePromptOnSearchInfoSaver,
    private val saveProposedPhraseSearchIncentiveShowedUseCase: SaveProposedPhraseSearchIncentiveShowedUseCase,
) {
    /**
     * Arguments are positional, twenty in all, and must follow the view model's constructor.
     * savedStateHandle goes thirteenth, between trackSearchPerformedUseCase and
     * subscribePhraseUseCase, rather than after the other dependencies. When the view model gains
     * a parameter, this class needs a matching constructor property and the argument at the same
     * position here. The return type is inferred as SearchResultsListViewModel.
     */
    fun create(savedStateHandle: SavedStateHandle) = SearchResultsListViewModel(
        getSearchResultsUseCase, searchDataFromResultsUseCase, suggestionsRepository, galleryResultsProvider,
        galleryInitDataCreator, dataFetcher, appTracker, searchGalleryManager, searchResultsTracker,
        trackSearchItemCoverImpressionsUseCase, updateBrandFavouriteForSearchItemUseCase, trackSearchPerformedUseCase,
        savedStateHandle, subscribePhraseUseCase, trackSubscriptionClickEventUseCase, phraseRepository,
        userLanguageProvider, weldeLioAddedSaver, proposedPhrasePromptOnSearchInfoSaver,
        saveProposedPhraseSearchIncentiveShowedUseCase,
    )
}
