package app.consent2;

import Lt.d_2;
import su.a_2;

public final class CmpFormActionHolderFactory implements d_2<CmpFormActionHolder> {
    private final a_2<ConsentFormController> providerProvider;

    public CmpFormActionHolderFactory(a_2<ConsentFormController> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static CmpFormActionHolderFactory create(a_2<ConsentFormController> providerProvider) {
        return new CmpFormActionHolderFactory(providerProvider);
    }

    public static CmpFormActionHolder newInstance(ConsentFormController consentFormController) {
        return new CmpFormActionHolder(consentFormController);
    }

    /**
     * Resolves the controller on each call and wraps it in a new holder. The controller type is
     * built by ConsentFormControllerFactory.
     */
    @Override
    public CmpFormActionHolder get() {
        return newInstance(providerProvider.get());
    }
}
