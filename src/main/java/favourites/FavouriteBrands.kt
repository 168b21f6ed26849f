package favourites

/** The brand ids that were favourites when a list was first shown. */
class FavouriteBrands(brandIds: Collection<Long> = emptyList()) {
    private var ids = brandIds.toSet()

    /** Replaces the ids, e.g. once the observed brands have loaded. */
    fun setItems(brandIds: Collection<Long>) {
        ids = brandIds.toSet()
    }

    fun contains(brandId: Long): Boolean = brandId in ids
}
