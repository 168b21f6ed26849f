package storage

/** The settings StoreManagerFactory passes to ImageModule; no caller reads a member yet. */
class StoreSettings
