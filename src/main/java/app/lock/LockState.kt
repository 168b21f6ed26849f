/*
 * Two singleton lock states; because the class is sealed, a when over it can be exhaustive.
 */
package app.lock

sealed class LockState {
    data object Locked : LockState()
    data object Unlocked : LockState()
}
