/*
 * Declares the single operation of recording that the share dialog was shown.
 */
package sharedialog

interface ShareDialogMarker {
    fun markShareDialogShown()
}
