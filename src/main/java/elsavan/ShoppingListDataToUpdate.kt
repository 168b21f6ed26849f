/*
 * Carries a list's sync id, its last version hashes and its pending update flags.
 */
package elsavan

internal data class ShoppingListDataToUpdate(
        val syncId: String, val lastVersionHash: String, val lastMembersVersionHash: String,
        val shoppingListInfoAboutUpdate: ShoppingListInfoAboutUpdate
)
