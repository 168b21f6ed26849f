/*
 * Fixed list of six Long brand IDs that the factory passes into RemoteConfigDefaults.
 */
package app.remoteconfig

class TrackingBrandIds {
    val trackingBrandIds: List<Long> = listOf(372, 366, 363, 4, 375, 369)
}
