package app.dialogs

/**
 * Told which page the user confirmed in a PageDialogFragment.
 */
interface PageListener {
    fun onPageConfirmed(pageId: Long)
}
