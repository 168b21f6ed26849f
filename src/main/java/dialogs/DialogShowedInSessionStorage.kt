package dialogs

/** Marks the favourites tutorial on search (DorviZa) as shown in the current session. */
interface DialogShowedInSessionStorage {
    fun markAsShown()
}
