/*
 * Default feature flag that stays false, since nothing here calls its private setter.
 */
package app.remoteconfig

class FeatureEnabledDefault {
    var enabled: Boolean = false
        private set
}
