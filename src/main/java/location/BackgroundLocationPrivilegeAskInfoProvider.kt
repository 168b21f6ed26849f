/*
 * Reads stored background-location permission history: decline session, deny and accept times, and
 * a shown-after-foreground flag.
 */
package location

interface BackgroundLocationPrivilegeAskInfoProvider {
    fun getLocationBackgroundDeclineSession(): Long
    fun getBackgroundPrivilegeDenyTime(): Long
    fun getBackgroundPrivilegeAcceptTime(): Long
    fun isLocationBackgroundShowedAfterForegroundAccepted(): Boolean
}
