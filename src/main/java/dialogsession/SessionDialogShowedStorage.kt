package dialogsession

/**
 * Which prompts were shown in this session: held in memory only, so one instance per app process
 * starts with none shown. markAsShown records the DorviZa tutorial.
 */
class SessionDialogShowedStorage : DialogShowedInSessionStorage, dialogs.DialogShowedInSessionStorage {
    private var foregroundRationaleShown = false
    private var brandFavouritesTutorialShown = false
    private var dorviZaShown = false

    override fun isForegroundRationaleShown(): Boolean = foregroundRationaleShown

    override fun isBrandFavouritesTutorialShown(): Boolean = brandFavouritesTutorialShown

    override fun isDorviZaShown(): Boolean = dorviZaShown

    override fun markAsShown() {
        dorviZaShown = true
    }
}
