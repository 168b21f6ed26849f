package shopconfig

/** The shop-config role ShopConfigModule binds to ShopConfigPreferences; no caller reads a member yet. */
interface ShopConfigProvider
