/*
 * Static helper that has ProxiGdprModule build a ProxiCloudConfigurator through
 * provideGdprAwareService, using the Application, AdvertisingIdPreferences and
 * GdprDecisionProvider. The three inputs pass through in order, and a null result raises
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.app.Application;
import app.preferences2.AdvertisingIdPreferences;
import dagger.internal.Factory;
import gdpr.GdprDecisionProvider;
import appstartup.ProxiCloudConfigurator;

public abstract class ProxiCloudConfiguratorFactory implements Factory<ProxiCloudConfigurator> {
    public static ProxiCloudConfigurator provideProxiCloudConfigurator(ProxiGdprModule instance,
            Application application, AdvertisingIdPreferences advertisingIdPreferences,
            GdprDecisionProvider gdprDecisionProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideGdprAwareService(application, advertisingIdPreferences, gdprDecisionProvider));
    }
}
