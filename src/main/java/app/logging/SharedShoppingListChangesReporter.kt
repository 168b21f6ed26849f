/*
 * Sorts a shared shopping list failure into one of two sending-changes reports and hands it to
 * NonFatalLogger.
 */
package app.logging

import app.errors.CauseReflection

import com.brarato.brarato2.utils.fabric.SharedShoppingListSendingChangesException
import com.brarato.brarato2.utils.fabric.SharedShoppingListSendingChangesIOException

import java.io.IOException

internal class SharedShoppingListChangesReporter(private val nonFatalLogger: NonFatalLogger) {

    fun reportSharedShoppingListFailure(throwable: Throwable) {
        // Only the extracted cause is wrapped when it is an IOException; otherwise the original
        // throwable, not the cause, is wrapped.
        when (val cause = CauseReflection.ioExceptionCause(throwable)) {
            // An I/O cause is reported with its own exception type, anything else with the general one
            is IOException -> nonFatalLogger
                .reportSharedShoppingListSendingChangesIO(SharedShoppingListSendingChangesIOException(cause))
            else -> nonFatalLogger.reportSharedShoppingListSendingChanges(SharedShoppingListSendingChangesException(throwable))
        }
    }
}
