/*
 * Reads stored foreground-location permission history: the sessions and times of rationale
 * dismissals, acceptance, and the last permission ask.
 */
package location

interface ForegroundLocationPrivilegeAskInfoProvider {
    fun getLocationForegroundRationaleNotNowSession(): Long
    fun getLocationForegroundRationaleNotNowLastTime(): Long
    fun getLocationForegroundAcceptSession(): Long
    fun getForegroundPrivilegeAcceptTime(): Long
    fun getSessionWhenLocationPrivilegeAskLastSeen(): Long
    fun getLastPrivilegeAskTime(): Long
}
