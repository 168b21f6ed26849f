/*
 * Declares storing the session number that ShareDialogSessionCounter reads back.
 */
package sharedialog

interface ShareDialogSessionWriter {
    fun setLastRateAppShowSessionNumber(sessionNumber: Int)
}
