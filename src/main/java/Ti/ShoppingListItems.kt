package Ti

import app.database.entity.ProductEntity
import com.brarato.brarato2.views.pins.PinInfo

/** The list entry a product of a saved page stands on: its list, the product's name, table and id there. */
data class DataStorage(val shoppingListId: Long, val name: String?, val productTable: String, val productId: Long)

/** A product marked on a leaflet page (leaflet_product) on a shopping list. */
class ShoppingListItem(
    override val id: Long,
    override val listEntry: DataStorage,
    override val pin: PinInfo,
    override var checked: Boolean,
) : ProductEntity

/** A leaflet offer (universal_product_offer) on a shopping list. */
class CartItem(
    override val id: Long,
    override val listEntry: DataStorage,
    override val pin: PinInfo,
    override var checked: Boolean,
) : ProductEntity
