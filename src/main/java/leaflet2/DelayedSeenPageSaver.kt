/*
 * Syncs challenge progress for the presenter's current leaflet id.
 */
package leaflet2

internal suspend fun LeafletPresenter.saveDelayedSeenPage() {
    challengeProgressUseCase.syncCatalogue(leafletId)
}
