package map

import storage.Modifier

/** A preferences store AppModule provides on the shared Modifier; no caller reads a member yet. */
class MapPreferences(private val modifier: Modifier)
