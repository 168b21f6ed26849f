package popularbrands

import com.brarato.api.BlixService
import com.brarato.api.model.brand.Shop

/** The most popular brands as last fetched from the server; empty until a fetch succeeds. */
class PopularBrandsRepository(private val service: BlixService) {

    @Volatile
    var popularBrands: List<Shop> = emptyList()
        private set

    suspend fun fetch() {
        popularBrands = service.getPopularBrands()
    }
}
