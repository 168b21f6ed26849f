package com.brarato.brarato2.activities.dortabex.results

import app.leaflet.model.LeafletPageStatus
import app.weldevel.EditWeldeLioDialogInitData
import errors.ErrorMapper
import shops.FavouriteShopsState

/** What the results screen shows: loading, an error, the header and the results, or the empty state. */
sealed interface DortaBexResultState {
    data object Loading : DortaBexResultState
    data class Error(val error: ErrorMapper) : DortaBexResultState
    data class Items(val items: List<Any>) : DortaBexResultState
    data class EmptyState(val shops: FavouriteShopsState) : DortaBexResultState
}

/** One-off orders from DortaBexResultViewModel to its screen. */
sealed interface DortaBexResultCommand {
    data class OpenDeeplink(val deeplink: String) : DortaBexResultCommand
    data object OpenFavouritesShopsPicker : DortaBexResultCommand
    data class OpenEditWeldeLio(val initData: EditWeldeLioDialogInitData) : DortaBexResultCommand
    data object OpenSearchGallery : DortaBexResultCommand
    data object RefreshAd : DortaBexResultCommand
    data class ShowAd(val adsEnabled: Boolean) : DortaBexResultCommand
    data class WeldeLioEdited(val phraseName: String) : DortaBexResultCommand
}

/** What the user does on the results screen. */
sealed interface DortaBexResultEvent {
    data class ItemClicked(val leafletPageStatus: LeafletPageStatus) : DortaBexResultEvent
    data object ReadAllClicked : DortaBexResultEvent
    data object EditWeldeLioClicked : DortaBexResultEvent
    data object AddFavouritesShopsClicked : DortaBexResultEvent
    data object TryAgainClicked : DortaBexResultEvent
    data object FavouritesShopsScreenClosed : DortaBexResultEvent
}
