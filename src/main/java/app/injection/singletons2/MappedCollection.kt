/*
 * Wraps a source collection and, on each convert call, maps every element through the supplied
 * converter.
 */
package app.injection.singletons2

internal class MappedCollection<S, R>(shops: Collection<S>, private val elementConverter: (S) -> R) {

    private val items: Collection<S> = shops

    fun convert(): Collection<R> {
        return items.map { item: S -> elementConverter(item) }
    }
}
