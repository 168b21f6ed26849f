package collection

/** The store wrapper AppModule hands out over CollectionPreferences; no caller reads a member yet. */
class CollectionPreferencesStore(private val preferences: CollectionPreferences)
