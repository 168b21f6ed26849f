/*
 * Records fetch failures with the non-fatal logger and does not rethrow them.
 */
package leaflet2

internal fun LeafletPresenter.handleFetchError(failure: Throwable) = nonFatalLogger.recordException(failure)
