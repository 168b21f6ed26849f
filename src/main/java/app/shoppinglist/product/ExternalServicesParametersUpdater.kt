/*
 * Forwards shopping-list product updates to one injected use case per kind of update, passing
 * every argument through unchanged and returning that use case's Result without mapping or
 * recovery. The class keeps no state beyond the seven use cases and needs no call order. Every
 * method suspends, so it must be called from a coroutine. Parameter order differs from method to
 * method and mirrors each use case's own invocation.
 */
package app.shoppinglist.product

import usecase.ExtendedImageProductUseCase
import usecase.ImageProductUseCase
import usecase.LeafletImageProductUseCase
import usecase.LeafletPageUseCase
import usecase.LeafletProductUseCase
import usecase.SimpleProductUseCase
import usecase.UniversalProductOfferUseCase

/**
 * Each constructor parameter serves exactly one method below. updateBrateLorUseCase has type
 * ExtendedImageProductUseCase, not ImageProductUseCase.
 */
class ExternalServicesParametersUpdater(
    private val updateImageProductUseCase: ImageProductUseCase,
    private val updateUniversalProductOfferUseCase: UniversalProductOfferUseCase,
    private val updateLeafletProductUseCase: LeafletProductUseCase,
    private val updateSimpleProductUseCase: SimpleProductUseCase,
    private val updateLeafletPageUseCase: LeafletPageUseCase,
    private val updateLeafletImageProductUseCase: LeafletImageProductUseCase,
    private val updateBrateLorUseCase: ExtendedImageProductUseCase
) {
    suspend fun updateBrateLor(
        productOnShoppingListId: Long,
        productId: Long,
        price: Float,
        storeId: Long?,
        leafletId: Long?
    ): Result<Unit> {
        // Arguments go by position, so swapping storeId and leafletId (both Long?) would still
        // compile and pass silently wrong ids. Keep the use case's declared order.
        return updateBrateLorUseCase(
            productOnShoppingListId,
            productId,
            price,
            storeId,
            leafletId
        )
    }

    /**
     * Here storeId comes before price, the reverse of updateBrateLor. Callers should
     * match each method's own order.
     */
    suspend fun updateImageProduct(
        productOnShoppingListId: Long,
        productId: Long,
        storeId: Long?,
        price: Float,
        imageId: Long?
    ): Result<Unit> {
        return updateImageProductUseCase(
            productOnShoppingListId,
            productId,
            storeId,
            price,
            imageId
        )
    }

    suspend fun updateLeafletImageProduct(
        productOnShoppingListId: Long,
        productId: Long,
        storeId: Long?,
        price: Float,
        leafletId: Long?
    ): Result<Unit> {
        // The signature matches updateImageProduct, but the last nullable id here is leafletId
        // rather than imageId.
        return updateLeafletImageProductUseCase(
            productOnShoppingListId,
            productId,
            storeId,
            price,
            leafletId
        )
    }

    suspend fun updateLeafletPageOnShoppingList(
        productOnShoppingListId: Long,
        productId: Long,
        pageNumber: Long?,
        price: Float,
        imageURL: String?,
        storeId: Long?
    ): Result<Unit> {
        // pageNumber sits in the slot where updateLeafletProduct passes leafletId, and storeId
        // comes last, after imageURL.
        return updateLeafletPageUseCase(
            productOnShoppingListId,
            productId,
            pageNumber,
            price,
            imageURL,
            storeId
        )
    }

    suspend fun updateLeafletProduct(
        productOnShoppingListId: Long,
        productId: Long,
        leafletId: Long?,
        price: Float,
        currency: String?,
        storeId: Long?
    ): Result<Unit> {
        return updateLeafletProductUseCase(
            productOnShoppingListId,
            productId,
            leafletId,
            price,
            currency,
            storeId
        )
    }

    suspend fun updateSimpleProduct(
        productOnShoppingListId: Long,
        productId: Long,
        leafletId: Long?,
        price: Float,
        currency: String?,
        store: Long?
    ): Result<Unit> {
        // The parameter named store is passed in the same last position that updateLeafletProduct
        // uses for storeId. Both methods have identical parameter types and order.
        return updateSimpleProductUseCase(
            productOnShoppingListId,
            productId,
            leafletId,
            price,
            currency,
            store
        )
    }

    suspend fun updateUniversalProductOffer(
        productOnShoppingListId: Long,
        productId: Long,
        price: Float,
        currency: String?,
        offerId: Long
    ): Result<Unit> {
        // offerId is the only non-nullable id besides the two leading ones, and no store id is
        // passed.
        return updateUniversalProductOfferUseCase(
            productOnShoppingListId,
            productId,
            price,
            currency,
            offerId
        )
    }
}
