package app.user

/** Removes the signed-in user's stored data (tokens and what belongs to them). */
interface UserDataRemover {
    fun removeUserData()
}
