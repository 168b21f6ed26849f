/*
 * Marks the app as foregrounded and starts foreground sync when the lifecycle starts, then clears
 * the flag on stop without stopping sync.
 */
package appstartup

import firebase.ForegroundSyncStarter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Provider

internal class ForegroundSyncObserver(
    private val updater: Provider<BooleanSetter>,
    private val starter: Provider<ForegroundSyncStarter>
) : DefaultLifecycleObserver {

    /**
     * Providers are resolved only on the first lifecycle callback and then reused, so nothing is
     * injected until the lifecycle first starts.
     */
    private val lazyUpdater = lazy { updater.get() }
    private val lazyStarter = lazy { starter.get() }

    private val updaterValue: BooleanSetter get() = lazyUpdater.value
    private val starterValue: ForegroundSyncStarter get() = lazyStarter.value

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        updaterValue.setEnabled(true)
        starterValue.start()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        updaterValue.setEnabled(false)
    }
}
