/*
 * Collects ObservedPhrasesState values and answers each one by calling the fragment's
 * onNotificationSettingsRequested.
 */
package com.brarato.brarato.search.results.list

import events.ObservedPhrasesState
import kotlinx.coroutines.flow.FlowCollector

internal class DortaBexCollector(private val fragment: SearchResultsListFragment) : FlowCollector<ObservedPhrasesState> {
    override suspend fun emit(value: ObservedPhrasesState) = handleDortaBexUpdate(value)

    /**
     * The emitted state is never read, so only the arrival of a value matters.
     */
    @Suppress("UNUSED_PARAMETER")
    private suspend fun handleDortaBexUpdate(update: ObservedPhrasesState) {
        fragment.onNotificationSettingsRequested()
    }
}
