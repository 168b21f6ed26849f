package favourites

/** The brand ids that were favourites when a list was first shown. */
class FavouriteBrands(brandIds: Collection<Long> = emptyList()) {
    private val ids = brandIds.toSet()

    fun contains(brandId: Long): Boolean = brandId in ids
}
