/*
 * Returns true when at least one permission in the list is granted.
 */
package app.device

class PermissionsChecker(
    private val singlePermissionChecker: SinglePermissionChecker
) {
    fun isAnyPermissionGranted(permissions: List<String>): Boolean {
        // An empty list gives false.
        return permissions.any { singlePermissionChecker.isPermissionGranted(it) }
    }
}
