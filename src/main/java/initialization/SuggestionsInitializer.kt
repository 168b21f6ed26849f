package initialization

/**
 * Prepares a suggestions source before it is read.
 */
fun interface SuggestionsInitializer<T> {
    fun initialize(target: T)
}
