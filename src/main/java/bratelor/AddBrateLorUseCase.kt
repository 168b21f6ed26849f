/*
 * Saves an extended image product on the injected I/O dispatcher, then records usage for the saved
 * entity's shop and returns that entity.
 */
package bratelor

import entity.ExtendedImageProductEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import saver.ExtendedImageProductData
import saver.ExtendedImageProductSaver
import usage.ObservedPhrasesSegmentResolver

class AddBrateLorUseCase(
    private val saver: ExtendedImageProductSaver,
    private val shoppingListLastUserUsageTimeUpdater: ObservedPhrasesSegmentResolver,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun saveBrateLor(data: ExtendedImageProductData, listId: Long?): ExtendedImageProductEntity =
        withContext(ioDispatcher) {
            saver.save(data, listId).apply {
                // Runs only after save returns, so it uses the saved entity's shop id; if save
                // throws, no update is made.
                shoppingListLastUserUsageTimeUpdater.update(shop.id)
            }
        }
}
