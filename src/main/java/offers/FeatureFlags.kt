/*
 * Single-method interface for an on/off check, so a lambda can implement it.
 */
package offers

fun interface FeatureFlags {
    fun isEnabled(): Boolean
}
