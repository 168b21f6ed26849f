/*
 * Abstracts a yes/no check of whether a named permission is held.
 */
package appstartup

interface PermissionChecker {
    fun hasPermission(name: String): Boolean
}
