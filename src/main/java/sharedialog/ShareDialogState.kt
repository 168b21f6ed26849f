/*
 * Declares the query for whether the share dialog was already shown.
 */
package sharedialog

interface ShareDialogState {
    fun isShareDialogShown(): Boolean
}
