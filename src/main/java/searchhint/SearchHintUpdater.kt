package searchhint

/**
 * Refreshes the search hints at start. The tree has their table but no source for them, so this
 * stays the one call the start-up makes.
 */
fun interface SearchHintUpdater {
    fun update()
}
