/*
 * Defines the two actions a member row may carry: REMOVE or LEAVE.
 */
package app.shoppinglist.member

enum class MemberAction {
    REMOVE,
    LEAVE
}
