package categories

/**
 * Brings the shopping-list item categories up to date at start. The tree has their table but no
 * request that serves them, so this stays the one call the start-up makes.
 */
fun interface SynchronizeCategoriesUseCase {
    fun execute()
}
