package sections

import app.injection.singletons2.MappedCollection

/** A section of the shop list: its header row, then a row for each of its shops. */
internal class ShopSection(private val header: Any, private val items: MappedCollection<*, Any>) : ShopListItem<Any> {
    override fun rows(): List<Any> = listOf(header) + items.convert()
}
