package app.shops

import com.brarato.brarato2.model.ShopExtended

/** The shops with the user's state of each (favourite, leaflets seen). */
interface GetShopExtendedListUseCase {
    suspend operator fun invoke(): List<ShopExtended>
}
