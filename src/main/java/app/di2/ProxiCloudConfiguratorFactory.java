package app.di2;

import android.app.Application;
import app.preferences2.AdvertisingIdPreferences;
import Lt.d_2;
import gdpr.GdprDecisionProvider;
import appstartup.ProxiCloudConfigurator;

public abstract class ProxiCloudConfiguratorFactory implements d_2<ProxiCloudConfigurator> {
    /**
     * The module method is provideGdprAwareService. It takes the application, advertising-id
     * preferences and GDPR decision provider.
     */
    public static ProxiCloudConfigurator provideProxiCloudConfigurator(ProxiGdprModule instance,
            Application application, AdvertisingIdPreferences advertisingIdPreferences,
            GdprDecisionProvider gdprDecisionProvider) {
        return Lt.f_2.f(instance.provideGdprAwareService(application, advertisingIdPreferences, gdprDecisionProvider));
    }
}
