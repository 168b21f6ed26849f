/*
 * Stores image products for a shopping list in two steps: it inserts a saved entry, then inserts
 * the image product linked to that entry's id. addImageProductToCart takes every value from the
 * caller and does nothing more. addImageProductToCartAndToSyncActions resolves the list id, fills
 * in defaults, inserts the same way, then records sync actions and updates counts, in that order.
 */
package e9

import app.database.entity.ShoppingListAddResult
import com.brarato.api.model.shoppinglist.item.add.ShoppingListElementStatus
import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository
import com.brarato.database.shoppinglist.repository.internal.CountUpdaterWrapper
import com.brarato.database.shoppinglist.repository.internal.SavedEntryInternalRepository
import com.brarato.database.shoppinglist.repository.internal.SavedImageProductInternalRepository
import com.brarato.database.shoppinglist.sync.ShoppingListActionToSyncSaver

internal class ImageProductToCartAdder(
    private val savedImageProductInternalRepository: SavedImageProductInternalRepository,
    private val shoppingListInternalRepository: ShoppingListInternalRepository,
    private val savedEntryInternalRepository: SavedEntryInternalRepository,
    private var shoppingListActionToSyncSaver: ShoppingListActionToSyncSaver,
    private val countUpdaterWrapper: CountUpdaterWrapper
) {

    @Suppress("LongParameterList")
    internal suspend fun addImageProductToCart(
        name: String,
        isDefault: Boolean,
        imageUrl: String,
        thumbnailUrl: String,
        id: Long?,
        quantity: Float,
        shoppingListId: Long,
        entryName: String,
        cartId: Long?,
        status: ShoppingListElementStatus
    ): ShoppingListAddResult {
        // requireNotNull throws IllegalArgumentException if the new entry has no id, so the
        // product insert is never reached without a linked entry.
        val savedEntryId = requireNotNull(
            savedEntryInternalRepository.insertEntry(
                shoppingListId = shoppingListId,
                name = entryName,
                checked = isDefault
            ).id
        )
        // shoppingListId goes only to the entry, while cartId becomes the product's shoppingListId
        // in insertImageProduct.
        return insertImageProduct(
            imageUrl = imageUrl,
            name = name,
            thumbnailUrl = thumbnailUrl,
            entryId = savedEntryId.toLong(),
            id = id,
            quantity = quantity,
            cartId = cartId,
            status = status
        )
    }

    @Suppress("LongParameterList")
    internal suspend fun addImageProductToCartAndToSyncActions(
        name: String,
        imageUrl: String,
        thumbnailUrl: String,
        shoppingListId: Long?,
        cartId: Long?
    ): ShoppingListAddResult {
        // A null shoppingListId falls back to the id returned by the repository.
        val listId = resolveShoppingListId(shoppingListId)
        val savedEntryId = requireNotNull(savedEntryInternalRepository.insertEntry(shoppingListId = listId).id)
        // This path always inserts with no server id, quantity 1 and ACTIVE status.
        val result = insertImageProduct(
            name = name,
            imageUrl = imageUrl,
            thumbnailUrl = thumbnailUrl,
            entryId = savedEntryId.toLong(),
            id = defaultId,
            quantity = 1f,
            cartId = cartId,
            status = defaultStatus
        )
        // Sync actions are recorded only after the insert returns, because they are built from its
        // result. The count update comes last.
        shoppingListActionToSyncSaver.syncActions(result)
        countUpdaterWrapper.update()
        return result
    }

    /**
     * Maps the caller's id to serverId and cartId to shoppingListId before calling the repository
     * insert.
     */
    @Suppress("LongParameterList")
    private suspend fun insertImageProduct(
        name: String,
        imageUrl: String,
        thumbnailUrl: String,
        entryId: Long,
        id: Long?,
        quantity: Float,
        cartId: Long?,
        status: ShoppingListElementStatus
    ) = savedImageProductInternalRepository.insert(
        name = name,
        imageUrl = imageUrl,
        thumbnailUrl = thumbnailUrl,
        entryId = entryId,
        serverId = id,
        quantity = quantity,
        shoppingListId = cartId,
        status = status
    )

    private suspend fun resolveShoppingListId(shoppingListId: Long?): Long =
        shoppingListId ?: shoppingListInternalRepository.getShoppingListId()

    companion object {
        // A null serverId means the inserted product carries no server id.
        private val defaultId: Long? = null
        private val defaultStatus = ShoppingListElementStatus.ACTIVE
    }
}
