package mainfeed

/** A row of the main screen's shop list. */
interface MainFeedItem

/** A shop row: the rows the shop list's gradient paints. */
interface ShopSectionDecoration

/** The add-to-favourites prompt row: the default shops' title. */
typealias FavouritesPromptItem = shopitems.DefaultShopsTitle

/** A shop with its leaflets. */
typealias ShopInSection = shopitems.ExtendedShopItem

/** A shop of the fixed retailer list (no leaflets, a local logo). */
typealias ShopSectionItem = shopitems.DefaultShopItem
