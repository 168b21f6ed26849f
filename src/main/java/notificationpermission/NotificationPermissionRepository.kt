/*
 * A class with no members that Dagger can build through its injectable constructor.
 */
package notificationpermission

import javax.inject.Inject

class NotificationPermissionRepository @Inject constructor()
