/*
 * Provides the ProxiCloud singleton and builds a ProxiCloudConfigurator from the application, the
 * stored advertising id and the current GDPR decision.
 */
package app.di2

import android.app.Application
import app.preferences2.AdvertisingIdPreferences
import gdpr.GdprDecisionProvider
import appstartup.ProxiCloudConfigurator
import cloud.priravo.ProxiCloud
import dagger.Module
import dagger.Provides

@Module
class ProxiGdprModule {

    @Provides
    fun provideProxiInstance(): ProxiCloud {
        return ProxiCloud.getInstance()
    }

    /**
     * The GDPR decision and advertising id are read when the configurator is built; being
     * unscoped, each injection builds a new one with current values.
     */
    @Provides
    fun provideGdprAwareService(
        application: Application,
        preferences: AdvertisingIdPreferences,
        gdprDecisionProvider: GdprDecisionProvider
    ): ProxiCloudConfigurator {
        return ProxiCloudConfigurator(
            application,
            gdprDecisionProvider.isAccepted(),
            preferences.advertisingId
        )
    }
}
