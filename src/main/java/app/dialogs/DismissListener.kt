/*
 * Callback contract that InfoDialogFragment invokes whenever its dialog closes.
 */
package app.dialogs

interface DismissListener {
    fun onDismissed()
}
