/*
 * Dagger factory for GdprConsentManager, which brings together GDPR preferences, CMP session
 * storage, a clock, an analytics tracker, an async updater for external-service parameters, a work
 * starter for sending GDPR consent, and the CMP consent-info status storage. create keeps the
 * seven providers; get() pulls one value from each in constructor order and forwards them through
 * newInstance. ConsentFormControllerFactory takes the manager as its fourth dependency.
 */
package app.consent2;

import dagger.internal.Factory;
import analytics.AppTracker;
import app.cmp.CmpConsentInfoStatusStorage;
import gdpr.GdprConsentSenderWorkStarter;
import javax.inject.Provider;
import time.TimeProvider;

public final class GdprConsentManagerFactory implements Factory<GdprConsentManager> {
    private final Provider<GdprPreferences> providerProvider;
    /**
     * CmpSessionStorage also backs CmpConsentState; CmpSessionStorageFactory builds a new one on
     * each call, so sharing depends on how this provider is bound.
     */
    private final Provider<CmpSessionStorage> secondProvider;
    private final Provider<TimeProvider> thirdProvider;
    private final Provider<AppTracker> fourthProvider;
    private final Provider<ExternalServicesParametersAsyncUpdater> fifthProvider;
    private final Provider<GdprConsentSenderWorkStarter> sixthProvider;
    private final Provider<CmpConsentInfoStatusStorage> seventhProvider;

    public GdprConsentManagerFactory(Provider<GdprPreferences> providerProvider, Provider<CmpSessionStorage> secondProvider, Provider<TimeProvider> thirdProvider, Provider<AppTracker> fourthProvider, Provider<ExternalServicesParametersAsyncUpdater> fifthProvider, Provider<GdprConsentSenderWorkStarter> sixthProvider, Provider<CmpConsentInfoStatusStorage> seventhProvider) {
        this.providerProvider = providerProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    public static GdprConsentManagerFactory create(Provider<GdprPreferences> providerProvider, Provider<CmpSessionStorage> secondProvider, Provider<TimeProvider> thirdProvider, Provider<AppTracker> fourthProvider, Provider<ExternalServicesParametersAsyncUpdater> fifthProvider, Provider<GdprConsentSenderWorkStarter> sixthProvider, Provider<CmpConsentInfoStatusStorage> seventhProvider) {
        return new GdprConsentManagerFactory(providerProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
    }

    /**
     * The parameter named challengesFileSource holds the GdprConsentSenderWorkStarter; only
     * position matters when forwarding, and it must match the GdprConsentManager constructor.
     */
    public static GdprConsentManager newInstance(GdprPreferences gdprPreferences, CmpSessionStorage cmpSessionStorage, TimeProvider timeProvider, AppTracker tracker, ExternalServicesParametersAsyncUpdater externalServicesParametersUpdater, GdprConsentSenderWorkStarter challengesFileSource, CmpConsentInfoStatusStorage cmpConsentInfoStatusStorage) {
        return new GdprConsentManager(gdprPreferences, cmpSessionStorage, timeProvider, tracker, externalServicesParametersUpdater, challengesFileSource, cmpConsentInfoStatusStorage);
    }

    @Override
    public GdprConsentManager get() {
        // Providers are queried left to right, so the preferences are fetched first and the status
        // storage last.
        return newInstance(providerProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
    }
}
