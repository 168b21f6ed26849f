package app.crashreporting

import app.logging.NonFatalLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import errors.ErrorFilter

/**
 * Built on first use; since the filter runs first, ignored errors never fetch the Crashlytics
 * instance.
 */
private val reporterLazy = lazy { createReporter() }

private val reporter get() = reporterLazy.value

/**
 * Reports an unexpected error unless the error filter ignores it.
 *
 * Usage example
 * try-catch:
 * ```
 * try {...} catch (e: Throwable) {reportException(e)}
 * ```
 */
fun reportException(error: Throwable) {
    if (!ErrorFilter.isIgnored(error)) {
        reporter.reportUnexpectedError(error)
    }
}

/** The same report, called on the error: `e.reportException()`. */
@JvmName("reportThrowable")
fun Throwable.reportException() = reportException(this)

private fun createReporter(): NonFatalLogger {
    val crashlytics = FirebaseCrashlytics.getInstance()
    return NonFatalLogger(crashlytics)
}
