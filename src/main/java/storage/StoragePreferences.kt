package storage

/** A preferences store AppModule provides on the shared Modifier; no caller reads a member yet. */
class StoragePreferences(private val modifier: Modifier)
