/*
 * Turns grouped shops into a list of at most two sections: first a default-shops section with a
 * fixed title, then an extended-shops section with a text header. Each section holds a
 * MappedCollection, so the shop items are only created when that collection's convert is called.
 * Both sections pass through the same type check, which turns DefaultShop instances into default
 * items and every other shop into an extended item.
 */
package app.injection.singletons2

import com.brarato.brarato2.model.DefaultShop
import com.brarato.brarato2.model.ShopExtended
import groups.GroupedShops
import resources.Strings
import sections.ShopListItem
import sections.ShopSection
import shopitems.DefaultShopItem
import shopitems.DefaultShopsTitle
import shopitems.ExtendedShopItem
import mainfeed.TextItem

internal class ShopItemsBuilder {

    fun buildShopItems(
        groupedShops: GroupedShops<ShopExtended>,
    ): List<ShopListItem<Any>> = ArrayList<ShopListItem<Any>>().apply {
        // A group with no shops adds no section, so if both groups are empty the result is an
        // empty list.
        groupedShops.defaultShops().takeIf(Collection<*>::isNotEmpty)
            ?.let(::buildDefaultShopsSection)
            ?.let(::add)

        groupedShops.extendedShops().takeIf(Collection<*>::isNotEmpty)
            ?.let(::buildExtendedShopsSection)
            ?.let(::add)
    }

    private fun buildDefaultShopsSection(shops: Collection<ShopExtended>) = ShopSection(
        header = DefaultShopsTitle,
        items = MappedCollection(shops, ::mapDefaultShop)
    )

    private fun mapDefaultShop(element: ShopExtended) = toShopItem(element)

    private fun buildExtendedShopsSection(shops: Collection<ShopExtended>) = ShopSection(
        header = TextItem(Strings.extendedShopsHeader),
        items = MappedCollection(shops, ::mapExtendedShop)
    )

    private fun mapExtendedShop(element: ShopExtended) = toShopItem(element)

    private fun toShopItem(extended: ShopExtended): Any = when (extended) {
        is DefaultShop -> DefaultShopItem(extended)
        else -> ExtendedShopItem(extended)
    }
}
