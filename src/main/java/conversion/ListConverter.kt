package conversion

/**
 * Converts each element of a collection with the given function, keeping their order.
 */
open class ListConverter<F, T>(private val convertItem: (F) -> T) {
    fun convert(items: Collection<F>): List<T> = items.map(convertItem)
}
