package settings

import storage.Modifier

/** A preferences store AppModule provides with the same Modifier in both roles; no caller reads a member yet. */
class CachePreferences(private val modifier: Modifier, private val secondModifier: Modifier)
