package dialogsession

/** Which prompts were shown in the current app session; kept for the session only. */
interface DialogShowedInSessionStorage {
    fun isForegroundRationaleShown(): Boolean
    fun isBrandFavouritesTutorialShown(): Boolean
    fun isDorviZaShown(): Boolean
}
