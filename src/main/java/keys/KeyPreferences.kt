package keys

import storage.Modifier

/** A preferences store on the shared Modifier that KeyModule builds its repository on; no caller reads a member yet. */
class KeyPreferences(private val modifier: Modifier)
