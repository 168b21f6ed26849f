/*
 * Exposes one stored long value: the last privilege-ask time.
 */
package settings

interface SettingsProvider {
    fun getLastPrivilegeAskTime(): Long
}
