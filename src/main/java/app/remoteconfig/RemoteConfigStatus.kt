/*
 * Remote config state: not initialized yet, or complete.
 */
package app.remoteconfig

enum class RemoteConfigStatus {
    NOT_INITIALIZED_YET, COMPLETE
}
