/*
 * Declares the operation that erases all stored share dialog state.
 */
package sharedialog

interface ShareDialogReset {
    fun clearShareDialogState()
}
