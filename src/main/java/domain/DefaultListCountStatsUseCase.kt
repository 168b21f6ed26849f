package domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import model.ShoppingListCountStats
import usecase.ObservableListsUseCase

/** The number of entries on the default shopping list, anew whenever the lists or counts change. */
class DefaultListCountStatsUseCase(private val observableLists: ObservableListsUseCase) {
    fun observe(): Flow<ShoppingListCountStats> = observableLists.observe(true)
        .mapNotNull { it.firstOrNull() }
        .map { ShoppingListCountStats(it.itemsSummary.count.toLong()) }
}
