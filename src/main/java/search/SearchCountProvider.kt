package search

/** The number of search results known for a product name on a shopping list; null while unknown. */
fun interface SearchCountProvider {
    fun countFor(productName: String): Int?
}
