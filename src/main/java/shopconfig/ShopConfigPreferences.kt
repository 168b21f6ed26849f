package shopconfig

import storage.Modifier

/** A preferences store on the shared Modifier, bound as the ShopConfigProvider. */
class ShopConfigPreferences(private val modifier: Modifier) : ShopConfigProvider
