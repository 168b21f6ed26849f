package filters

/** A brand (shop) offered in the filters dialog: its name, id, logo address and whether it is chosen. */
data class ShopItem(val name: String, val id: Long, val logoUrl: String, val selected: Boolean)
