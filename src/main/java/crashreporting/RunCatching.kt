package crashreporting

import kotlin.coroutines.cancellation.CancellationException

/** runCatching that lets a coroutine's cancellation through instead of holding it as a failure. */
inline fun <T> runCatchingNonCancellationException(block: () -> T): Result<T> = try {
    Result.success(block())
} catch (e: CancellationException) {
    throw e
} catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
    Result.failure(e)
}
