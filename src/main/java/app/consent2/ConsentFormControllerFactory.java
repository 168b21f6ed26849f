package app.consent2;

import Lt.d_2;
import gdpr.CmpConsentInfoStatusStorage;
import gdpr.GdprDecisionProvider;
import su.a_2;

/**
 * Assembles a ConsentFormController from four dependencies. Two of them, ConsentEligibility and
 * GdprConsentManager, have their own factories in this package with further dependencies.
 */
public final class ConsentFormControllerFactory implements d_2<ConsentFormController> {
    private final a_2<GdprDecisionProvider> providerProvider;
    private final a_2<ConsentEligibility> secondProvider;
    private final a_2<CmpConsentInfoStatusStorage> thirdProvider;
    private final a_2<GdprConsentManager> fourthProvider;

    public ConsentFormControllerFactory(a_2<GdprDecisionProvider> providerProvider, a_2<ConsentEligibility> secondProvider, a_2<CmpConsentInfoStatusStorage> thirdProvider, a_2<GdprConsentManager> fourthProvider) {
        this.providerProvider = providerProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static ConsentFormControllerFactory create(a_2<GdprDecisionProvider> providerProvider, a_2<ConsentEligibility> secondProvider, a_2<CmpConsentInfoStatusStorage> thirdProvider, a_2<GdprConsentManager> fourthProvider) {
        return new ConsentFormControllerFactory(providerProvider, secondProvider, thirdProvider, fourthProvider);
    }

    public static ConsentFormController newInstance(GdprDecisionProvider gdprDecisionProvider, ConsentEligibility consentEligibility, CmpConsentInfoStatusStorage cmpConsentInfoStatusStorage, GdprConsentManager gdprConsentManager) {
        return new ConsentFormController(gdprDecisionProvider, consentEligibility, cmpConsentInfoStatusStorage, gdprConsentManager);
    }

    /**
     * All four providers are read on each call, in constructor order. The parameter types all
     * differ, so a swapped argument fails to compile.
     */
    @Override
    public ConsentFormController get() {
        return newInstance(providerProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }
}
