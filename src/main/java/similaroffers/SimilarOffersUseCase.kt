package similaroffers

import app.consent2.LocationAwareBlixService
import app.offers.MineRioPreviewData
import com.brarato.api.model.leaflet.product.productdetails.MineRioDetails
import com.brarato.api.model.leaflet.product.productdetails.SimilarOffersRequest
import com.brarato.brarato2.fragments.productdetails.model.Price
import favourites.GetCurrentFavouritesBrandIdsUseCase
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException

/** The offers the server finds similar to an offer, for the user's favourite brands, as previews. */
class SimilarOffersUseCase(
    private val service: LocationAwareBlixService,
    private val favouritesBrandIds: GetCurrentFavouritesBrandIdsUseCase,
) {
    suspend fun getSimilarOffers(offerUuid: String, limit: Int = PREVIEW_LIMIT): Result<List<MineRioPreviewData>> =
        getSimilarOffersOfShops(offerUuid, limit).map { offers -> offers.map { it.second } }

    /** The similar offers, each with the id of the shop (brand) it comes from. */
    suspend fun getSimilarOffersOfShops(offerUuid: String, limit: Int): Result<List<Pair<Long, MineRioPreviewData>>> = try {
        val request = SimilarOffersRequest(favouritesBrandIds.getCurrentFavouritesBrandIds().first())
        Result.success(service.getSimilarOffers(offerUuid, limit, request).map { it.offer.brand.id to it.toPreview() })
    } catch (e: CancellationException) {
        throw e
    } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
        Result.failure(e)
    }

    private fun MineRioDetails.toPreview() = MineRioPreviewData(
        offerUuid = offer.uuid,
        superscription = superscription,
        title = title,
        imageUrl = offer.image,
        price = offer.price?.let { Price.SinglePrice(it) },
    )

    companion object {
        /** The offer details show this many; the similar offers screen asks for [ALL_LIMIT]. */
        const val PREVIEW_LIMIT = 10
        const val ALL_LIMIT = 100
    }
}
