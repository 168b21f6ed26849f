package year

import storage.Modifier

/** A preferences store AppModule provides on the shared Modifier; no caller reads a member yet. */
class YearPreferences(private val modifier: Modifier)
