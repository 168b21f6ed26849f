package firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Creates the crash reporter's instance; the first call sets Crashlytics up, so callers make it off
 * the main thread.
 */
class FirebaseCrashlyticsCreator {
    fun create(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}
