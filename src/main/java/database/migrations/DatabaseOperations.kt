package database.migrations

/**
 * Two-method contract; what counts as pending and what reset clears is up to implementations.
 */
interface DatabaseOperations {
    fun isPending(): Boolean
    fun reset()
}
