/*
 * Lets a coroutine suspend until a Play services Task finishes. It returns the result, rethrows
 * the task's exception, or cancels when the task was cancelled.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend fun <T> Task<T>.await(): T = awaitImpl(null)

private suspend fun <T> Task<T>.awaitImpl(cancellationTokenSource: CancellationTokenSource?): T {
    // fast path
    if (isComplete) {
        val e = exception
        // An already-finished task is handled without suspending: an exception wins, then
        // cancellation, then the result.
        return if (e == null) {
            @Suppress("UNCHECKED_CAST")
            if (isCanceled) throw CancellationException("Task $this was cancelled normally.") else result as T
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor, OnCompleteListener {
            val e = it.exception
            if (e == null) {
                if (it.isCanceled) cont.cancel() else cont.resume(it.result)
            } else {
                cont.resumeWithException(e)
            }
        })
        // With a token source, cancelling the coroutine also cancels the task. await passes null,
        // so no token is cancelled.
        if (cancellationTokenSource != null) cont.invokeOnCancellation { cancellationTokenSource.cancel() }
    }
}
