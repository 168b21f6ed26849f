package nav

import storage.Modifier

/** A preferences store AppModule provides on the shared Modifier; no caller reads a member yet. */
class OptionPreferences(private val modifier: Modifier)
