/*
 * Builds the analytics pipeline: each event family (Firebase, Facebook, CleverTap, ProxiCloud) is
 * bound by its event class to its own tracker inside one CompositeAppTracker, and AppTracker wraps
 * that composite. Every tracker comes from the graph except the CleverTap one, which is built here
 * around the SDK instance.
 */
package app.di2

import analytics.AppTracker
import bindings.Binding
import converters.CleverTapParametersConverter
import dagger.Module
import dagger.Provides
import eventtypes.CleverTapEvent
import events.FacebookEvent
import events.FirebaseEvent
import events.ProxiCloudEvent
import trackers.CleverTapEventTracker
import trackers.CompositeAppTracker
import trackers.FacebookEventTracker
import analytics.FirebaseAnalyticsEventTracker
import trackers.ProxiCloudEventTracker
import clevertap.CleverTapWrapper

@Module
class AnalyticsTrackerModule {
    @Provides
    fun provideCompositeAppTracker(
            firebaseAnalyticsEventTracker: FirebaseAnalyticsEventTracker,
            facebookEventTracker: FacebookEventTracker,
            cleverTapWrapper: CleverTapWrapper,
            cleverTapParametersConverter: CleverTapParametersConverter,
            proxiCloudTracker: ProxiCloudEventTracker,
    ): CompositeAppTracker {
        val builder = CompositeAppTracker.Builder()
        builder.add(FirebaseEvent::class.java, firebaseAnalyticsEventTracker)
        builder.addBinding(Binding.of(FacebookEvent::class.java, facebookEventTracker))
        // CleverTap events are tracked only when an SDK instance is available
        cleverTapWrapper.instance?.let {
            // The instance is read once, while this composite is being built. If it is null at
            // that moment, CleverTapEvent gets no binding in this composite, even if the SDK
            // becomes available later.
            val cleverTapEventTracker = CleverTapEventTracker(it, cleverTapParametersConverter)
            builder.addBinding(Binding.of(CleverTapEvent::class.java, cleverTapEventTracker))
        }
        builder.addBinding(Binding.of(ProxiCloudEvent::class.java, proxiCloudTracker))
        return builder.build()
    }

    @Provides
    fun provideAnalyticsTracker(compositeAppTracker: CompositeAppTracker): AppTracker =
            AppTracker(compositeAppTracker)
}
