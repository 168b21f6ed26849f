package dialogs

/**
 * Shows a server-configured dialog by its configured name and answers whether the user went on
 * with it (accepted or confirmed).
 */
interface DialogDisplayer {
    suspend fun show(dialogName: String): Boolean
}
