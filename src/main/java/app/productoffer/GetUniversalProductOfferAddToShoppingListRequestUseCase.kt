/*
 * Builds a request to add a leaflet product offer to a shopping list, starting either from an
 * offer object or from an offer id that is first loaded from the product repository. Both public
 * methods switch to the injected IO dispatcher, run the shared internal path and wrap the outcome
 * in a Result. The internal path looks up the offer's leaflet and shop, turns them into shopping
 * list data, then passes that data and the leaflet type to the request creator. Other failures are
 * reported and returned, while cancellation is rethrown.
 */
package app.productoffer

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import productdetails.LeafletUniversalProductOfferAddRequestCreator
import productdetails.UniversalProductOfferDetailsRepository as ProductDetailsRepository
import app.crashreporting.reportException
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.fragments.productdetails.offer.CreateProductOfferDetailsAddToShoppingListException
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import com.brarato.brarato2.utils.fabric.LeafletWithShopNotFoundException
import app.offers.ProductDetailsAddToShoppingListData as ProductDetailsShoppingData
import leaflet.LeafletType
import java.util.concurrent.CancellationException
import app.consent2.LeafletAndAdInsertRepository
import app.consent2.LeafletWithShop
import shoppinglist.ProductDetailsAddToShoppingListDataCreator

class GetUniversalProductOfferAddToShoppingListRequestUseCase(
    private val productDetailsRepository: ProductDetailsRepository,
    private val leafletAndAdInsertRepository: LeafletAndAdInsertRepository,
    private val productDetailsAddToShoppingListDataCreator: ProductDetailsAddToShoppingListDataCreator,
    private val leafletUniversalProductOfferAddRequestCreator: LeafletUniversalProductOfferAddRequestCreator,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Any exception from the lookup or the creators propagates out of here, and the public callers
     * turn it into a failed Result.
     */
    private suspend fun getProductAddToShoppingListRequestInternal(
        offer: UniversalProductOffer,
        leafletType: LeafletType,
    ): LeafletUniversalProductOfferAddRequest {
        val productDetailsShoppingData = getProductDetailsAddToShoppingListData(offer)
        return leafletUniversalProductOfferAddRequestCreator.create(
            productDetailsShoppingData.universalProductOffer,
            productDetailsShoppingData.leafletPageInfo,
            productDetailsShoppingData.leafletWithShop,
            leafletType
        )
    }

    // A missing leaflet or shop is reported as a failure to build the shopping list data
    private suspend fun getProductDetailsAddToShoppingListData(offer: UniversalProductOffer): ProductDetailsShoppingData =
        try {
            // The leaflet is looked up by the offer's leafletId.
            val leafletWithShop = leafletAndAdInsertRepository.getLeafletWithShop(offer.leafletId)
            val leaflet = leafletWithShop.leaflet.leaflet
            val shop = leafletWithShop.shop.shop
            // The unwrapped shop and leaflet are put into a new LeafletWithShop, shop first, for
            // the data creator.
            productDetailsAddToShoppingListDataCreator.create(offer, LeafletWithShop(shop, leaflet))
        } catch (exception: LeafletWithShopNotFoundException) {
            // The replacement exception is then reported and returned as a failure by the public
            // methods.
            throw CreateProductOfferDetailsAddToShoppingListException()
        }

    suspend fun getProductAddToShoppingListRequest(
        offer: UniversalProductOffer,
        leafletType: LeafletType,
    ): Result<LeafletUniversalProductOfferAddRequest> =
        withContext(ioDispatcher) {
            // All work, including the repository lookups, runs on ioDispatcher.
            try {
                Result.success(getProductAddToShoppingListRequestInternal(offer, leafletType))
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                // Every other exception is reported before being returned, so callers check the
                // Result instead of catching.
                reportException(exception)
                Result.failure(exception)
            }
        }

    /**
     * Does the same as getProductAddToShoppingListRequest, but first loads the offer by its id.
     */
    suspend fun getProductAddToShoppingListRequestByOfferId(
        offerId: String,
        leafletType: LeafletType,
    ): Result<LeafletUniversalProductOfferAddRequest> =
        withContext(ioDispatcher) {
            try {
                // The fetch is inside the try, so a failed lookup also becomes a reported failed
                // Result.
                val offer = productDetailsRepository.getUniversalProductOffer(offerId)
                Result.success(getProductAddToShoppingListRequestInternal(offer, leafletType))
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                reportException(exception)
                Result.failure(exception)
            }
        }
}
