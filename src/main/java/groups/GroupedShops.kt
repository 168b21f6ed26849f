package groups

/** Shops split into the shop list's two parts: the default shops, shown first, and the extended shops. */
class GroupedShops<T>(private val defaultShops: Collection<T>, private val extendedShops: Collection<T>) {
    fun defaultShops(): Collection<T> = defaultShops

    fun extendedShops(): Collection<T> = extendedShops
}
