/*
 * Sealed base for displayed member rows; each row privately wraps a ShoppingListMemberChip.
 */
package app.shoppinglist.member

import chips.ShoppingListMemberChip

sealed class MemberBase(private val chip: ShoppingListMemberChip)
