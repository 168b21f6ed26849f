/*
 * Saves crash time and session through the saver only when Crashlytics reports a crash on the
 * previous run, and ignores any exception thrown while saving.
 */
package app.crashreporting2

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashTimeAndSessionSaveRunner(
    private val saver: CrashTimeAndSessionSaver,
) {
    fun saveIfEnabled() {
        if (!FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()) return
        @Suppress("TooGenericExceptionCaught")
        try {
            saver.save()
        } catch (e: Exception) {
            // failures while saving are ignored
        }
    }
}
