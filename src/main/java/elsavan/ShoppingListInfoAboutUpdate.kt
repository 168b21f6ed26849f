/*
 * Records which parts need updating; hasAnyUpdate is true if either does.
 */
package elsavan

internal data class ShoppingListInfoAboutUpdate(val contentToUpdate: Boolean, val membersToUpdate: Boolean) {
    fun hasAnyUpdate() = contentToUpdate || membersToUpdate
}
