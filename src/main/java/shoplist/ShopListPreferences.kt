package shoplist

import storage.Modifier

/** A preferences store on the shared Modifier that ShopModule builds its repositories on; no caller reads a member yet. */
class ShopListPreferences(private val modifier: Modifier)
