package chips

/** What a member's chip on the members sheet shows: the first letter of the member's name. */
data class ShoppingListMemberChip(val initial: String)
