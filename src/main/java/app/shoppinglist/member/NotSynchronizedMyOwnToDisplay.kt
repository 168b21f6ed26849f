/*
 * Member row holding only a chip, with no name, id or sync data.
 */
package app.shoppinglist.member

import chips.ShoppingListMemberChip

data class NotSynchronizedMyOwnToDisplay(
    val shoppingListMemberChip: ShoppingListMemberChip
) : MemberBase(shoppingListMemberChip)
