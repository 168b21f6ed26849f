package app.consent2;

import Lt.d_2;
import analytics.AppTracker;
import gdpr.ChallengeFileSourceEvent;
import gdpr.CmpConsentInfoStatusStorage;
import su.a_2;
import time.TimeProvider;

/**
 * Assembles the consent manager from seven dependencies, including preferences, session storage,
 * time, tracking and CmpConsentInfoStatusStorage, which ConsentFormControllerFactory also takes.
 */
public final class GdprConsentManagerFactory implements d_2<GdprConsentManager> {
    private final a_2<GdprPreferences> providerProvider;
    private final a_2<CmpSessionStorage> secondProvider;
    private final a_2<TimeProvider> thirdProvider;
    private final a_2<AppTracker> fourthProvider;
    private final a_2<ExternalServicesParametersUpdater> fifthProvider;
    private final a_2<ChallengeFileSourceEvent> sixthProvider;
    private final a_2<CmpConsentInfoStatusStorage> seventhProvider;

    /**
     * Only stores the providers; no dependency is created until get is called.
     */
    public GdprConsentManagerFactory(a_2<GdprPreferences> providerProvider, a_2<CmpSessionStorage> secondProvider, a_2<TimeProvider> thirdProvider, a_2<AppTracker> fourthProvider, a_2<ExternalServicesParametersUpdater> fifthProvider, a_2<ChallengeFileSourceEvent> sixthProvider, a_2<CmpConsentInfoStatusStorage> seventhProvider) {
        this.providerProvider = providerProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    public static GdprConsentManagerFactory create(a_2<GdprPreferences> providerProvider, a_2<CmpSessionStorage> secondProvider, a_2<TimeProvider> thirdProvider, a_2<AppTracker> fourthProvider, a_2<ExternalServicesParametersUpdater> fifthProvider, a_2<ChallengeFileSourceEvent> sixthProvider, a_2<CmpConsentInfoStatusStorage> seventhProvider) {
        return new GdprConsentManagerFactory(providerProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
    }

    /**
     * Argument order must match the constructor. The seven types are all distinct, so a swap is
     * caught at compile time.
     */
    public static GdprConsentManager newInstance(GdprPreferences gdprPreferences, CmpSessionStorage cmpSessionStorage, TimeProvider timeProvider, AppTracker tracker, ExternalServicesParametersUpdater externalServicesParametersUpdater, ChallengeFileSourceEvent challengesFileSource, CmpConsentInfoStatusStorage cmpConsentInfoStatusStorage) {
        return new GdprConsentManager(gdprPreferences, cmpSessionStorage, timeProvider, tracker, externalServicesParametersUpdater, challengesFileSource, cmpConsentInfoStatusStorage);
    }

    /**
     * Providers are read left to right on every call. A failure in one stops the remaining ones,
     * and no manager is built.
     */
    @Override
    public GdprConsentManager get() {
        return newInstance(providerProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get());
    }
}
