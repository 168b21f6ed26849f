/*
 * Singleton exposing cachedValue as a read-only property that is always zero.
 */
package app.deeplink

object SettingsCache {
    val cachedValue: Int = 0
}
