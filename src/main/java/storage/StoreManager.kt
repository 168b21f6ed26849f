package storage

/** The store manager ImageModule provides on a local store; no caller reads a member yet. */
class StoreManager(private val store: LocalStore, private val settings: StoreSettings)
