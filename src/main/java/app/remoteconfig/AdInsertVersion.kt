/*
 * The two ad insert versions that getAdInsertVersion returns from a remote string.
 */
package app.remoteconfig

enum class AdInsertVersion {
    OLD,
    NEW
}
