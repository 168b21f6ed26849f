/*
 * Reports whether the foreground location rationale has been shown.
 */
package location

interface LocationRationaleStateProvider {
    fun isLocationForegroundRationaleShowed(): Boolean
}
