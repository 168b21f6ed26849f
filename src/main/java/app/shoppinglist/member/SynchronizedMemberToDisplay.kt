/*
 * Member row pairing a chip with name, id, sync id, owner flag and a nullable action.
 */
package app.shoppinglist.member

import chips.ShoppingListMemberChip

data class SynchronizedMemberToDisplay(
    val shoppingListMemberChip: ShoppingListMemberChip,
    val name: String,
    val id: Long,
    val syncId: String,
    val action: MemberAction?,
    val owner: Boolean
) : MemberBase(shoppingListMemberChip)
