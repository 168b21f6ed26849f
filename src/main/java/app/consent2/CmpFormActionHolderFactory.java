/*
 * Dagger factory for CmpFormActionHolder, whose only dependency is a ConsentFormController; get()
 * pulls the controller from the stored provider on every call.
 */
package app.consent2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CmpFormActionHolderFactory implements Factory<CmpFormActionHolder> {
    private final Provider<ConsentFormController> providerProvider;

    public CmpFormActionHolderFactory(Provider<ConsentFormController> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static CmpFormActionHolderFactory create(Provider<ConsentFormController> providerProvider) {
        return new CmpFormActionHolderFactory(providerProvider);
    }

    public static CmpFormActionHolder newInstance(ConsentFormController consentFormController) {
        return new CmpFormActionHolder(consentFormController);
    }

    @Override
    public CmpFormActionHolder get() {
        // A new holder is built per call around whatever controller the provider returns at that
        // moment.
        return newInstance(providerProvider.get());
    }
}
