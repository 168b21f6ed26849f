package appevents

import android.app.Application
import com.facebook.appevents.AppEventsLogger

/** Reports each app activation to Facebook's app events. */
object AppEventsActivator {

    fun activate(application: Application) {
        AppEventsLogger.activateApp(application)
    }
}
