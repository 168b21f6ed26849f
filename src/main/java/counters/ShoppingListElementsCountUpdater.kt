package counters

import com.brarato.database.shoppinglist.repository.internal.CountUpdaterWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Recounts the entries of every shopping list in the background (CountUpdaterWrapper.counts). */
class ShoppingListElementsCountUpdater(
    private val countUpdaterWrapper: CountUpdaterWrapper,
    private val applicationScope: CoroutineScope,
) {
    fun updateElementsCount() {
        applicationScope.launch { countUpdaterWrapper.update() }
    }
}
