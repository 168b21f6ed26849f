package injection

import android.app.Activity
import dagger.android.AndroidInjection

/** Injects an activity's fields from the application's injector. */
object ActivityInjector {

    fun inject(activity: Activity) {
        AndroidInjection.inject(activity)
    }
}
