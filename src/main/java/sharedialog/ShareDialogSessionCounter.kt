/*
 * Declares reading the last stored rate-app session number, which may be null.
 */
package sharedialog

interface ShareDialogSessionCounter {
    fun getLastRateAppShowSessionNumber(): Int?
}
