package keys

/** The key repository KeyModule provides; no caller reads a member yet. */
class KeyRepository(private val keyPreferences: KeyPreferences)
