package shoplist

/** The repository ShopModule provides on the shop-list preferences; no caller reads a member yet. */
class ReceiptRepository(private val preferences: ShopListPreferences)
