/*
 * Wraps a Provider of lifecycle callbacks in a callbacks object that can be registered right away.
 * Each event is passed to whatever instance the provider returns at that moment.
 */
package fragment.container

import android.app.Activity
import android.app.Application
import android.os.Bundle
import javax.inject.Provider

// Forwards every lifecycle callback to the instance obtained from the provider.
class ActivityLifecycleDelegate(
    private val callbacksProvider: Provider<out Application.ActivityLifecycleCallbacks>,
) : Application.ActivityLifecycleCallbacks {
    /**
     * get() runs on every callback, not at construction, so nothing is asked of the provider until
     * the first activity event arrives.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        callbacksProvider.get().onActivityCreated(activity, bundle)
    }

    override fun onActivityDestroyed(activity: Activity) {
        callbacksProvider.get().onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        callbacksProvider.get().onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        callbacksProvider.get().onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        callbacksProvider.get().onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        callbacksProvider.get().onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        callbacksProvider.get().onActivityStopped(activity)
    }
}
