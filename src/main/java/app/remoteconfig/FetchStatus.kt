/*
 * Outcome of the latest remote fetch; it stays NOT_FETCHED_YET until a fetch completes.
 */
package app.remoteconfig

enum class FetchStatus {
    NOT_FETCHED_YET,
    SUCCESS,
    FAILURE,
}
