package notificationpermission

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Provider
import permissionchange.NotificationPermissionChangeNotifier

/**
 * Each time the app comes to the foreground, checks whether the notification permission was
 * changed meanwhile (e.g. in the system settings).
 */
class NotificationPermissionObserver(
    private val notifier: Provider<NotificationPermissionChangeNotifier>
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        notifier.get().notifyChanged(NotificationPermissionChangeNotifier.Source.APP_FOREGROUND)
    }
}
