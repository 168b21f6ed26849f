package shopitems

import com.brarato.brarato2.model.DefaultShop
import com.brarato.brarato2.model.ShopExtended
import mainfeed.MainFeedItem
import mainfeed.ShopSectionDecoration

/** The default shops' title row: the favourite shops' label, with its add-to-favourites button and new-leaflets prompt. */
object DefaultShopsTitle : MainFeedItem

/** A shop of the fixed retailer list (no leaflets, a local logo). */
data class DefaultShopItem(val shop: DefaultShop) : MainFeedItem, ShopSectionDecoration

/** A shop with its leaflets. */
data class ExtendedShopItem(val shop: ShopExtended) : MainFeedItem, ShopSectionDecoration
