package sections

/** A part of the shop list, as the rows it shows, in order. */
interface ShopListItem<out T> {
    fun rows(): List<T>
}
