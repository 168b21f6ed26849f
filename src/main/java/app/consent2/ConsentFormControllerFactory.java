/*
 * Dagger factory for ConsentFormController, built from a GDPR decision provider,
 * ConsentEligibility, the CMP consent-info status storage and a GdprConsentManager. Its product is
 * the single dependency of CmpFormActionHolderFactory.
 */
package app.consent2;

import dagger.internal.Factory;
import app.cmp.CmpConsentInfoStatusStorage;
import gdpr.GdprDecisionProvider;
import javax.inject.Provider;

public final class ConsentFormControllerFactory implements Factory<ConsentFormController> {
    private final Provider<GdprDecisionProvider> providerProvider;
    private final Provider<ConsentEligibility> secondProvider;
    /**
     * GdprConsentManagerFactory also builds its manager with a CmpConsentInfoStatusStorage, so
     * this type reaches the controller both directly and through the manager.
     */
    private final Provider<CmpConsentInfoStatusStorage> thirdProvider;
    private final Provider<GdprConsentManager> fourthProvider;

    public ConsentFormControllerFactory(Provider<GdprDecisionProvider> providerProvider, Provider<ConsentEligibility> secondProvider, Provider<CmpConsentInfoStatusStorage> thirdProvider, Provider<GdprConsentManager> fourthProvider) {
        this.providerProvider = providerProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static ConsentFormControllerFactory create(Provider<GdprDecisionProvider> providerProvider, Provider<ConsentEligibility> secondProvider, Provider<CmpConsentInfoStatusStorage> thirdProvider, Provider<GdprConsentManager> fourthProvider) {
        return new ConsentFormControllerFactory(providerProvider, secondProvider, thirdProvider, fourthProvider);
    }

    public static ConsentFormController newInstance(GdprDecisionProvider gdprDecisionProvider, ConsentEligibility consentEligibility, CmpConsentInfoStatusStorage cmpConsentInfoStatusStorage, GdprConsentManager gdprConsentManager) {
        return new ConsentFormController(gdprDecisionProvider, consentEligibility, cmpConsentInfoStatusStorage, gdprConsentManager);
    }

    @Override
    public ConsentFormController get() {
        // Providers are read in constructor order: decision provider, eligibility, status storage,
        // then consent manager. The four types differ, so a misordered call fails to compile
        // rather than swapping values silently.
        return newInstance(providerProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }
}
