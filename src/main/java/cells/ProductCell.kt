package cells

/** A search result that shows a product on a leaflet's page. */
interface ProductCell {
    val leafletId: Long
    val pageIndex: Int
    val hasAlcohol: Boolean
}
