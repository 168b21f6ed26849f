package mainfeed

import com.brarato.brarato2.model.DefaultShop
import com.brarato.brarato2.model.ShopExtended

/** A row of the main screen's shop list. */
interface MainFeedItem

/** A shop row: the rows the shop list's gradient paints. */
interface ShopSectionDecoration

/** The add-to-favourites prompt row. */
object FavouritesPromptItem : MainFeedItem

/** A shop with its leaflets. */
data class ShopInSection(val shop: ShopExtended) : MainFeedItem, ShopSectionDecoration

/** A shop of the fixed retailer list (no leaflets, a local logo). */
data class ShopSectionItem(val shop: DefaultShop) : MainFeedItem, ShopSectionDecoration
