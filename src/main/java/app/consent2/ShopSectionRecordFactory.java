/*
 * Provides DefaultShopCreator instances built from a UserActionStateCreator and a
 * ShopInNewSectionValidator. get() resolves both providers per call and delegates to
 * newInstance(), which can also be called directly when both dependencies are already in hand.
 */
package app.consent2;

import com.brarato.brarato2.model.verifiers.ShopInNewSectionValidator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShopSectionRecordFactory implements Factory<DefaultShopCreator> {
    private final Provider<UserActionStateCreator> dependencyProvider;
    private final Provider<ShopInNewSectionValidator> validatorProvider;

    public ShopSectionRecordFactory(Provider<UserActionStateCreator> dependencyProvider,
                                    Provider<ShopInNewSectionValidator> validatorProvider) {
        this.dependencyProvider = dependencyProvider;
        this.validatorProvider = validatorProvider;
    }

    @Override
    public DefaultShopCreator get() {
        // The state creator is resolved before the validator, matching the parameter order of the
        // DefaultShopCreator constructor.
        return newInstance(dependencyProvider.get(), validatorProvider.get());
    }

    public static ShopSectionRecordFactory create(Provider<UserActionStateCreator> dependencyProvider,
                                                  Provider<ShopInNewSectionValidator> validatorProvider) {
        return new ShopSectionRecordFactory(dependencyProvider, validatorProvider);
    }

    /**
     * No null checks are made here; whatever the caller passes goes straight into the constructor.
     */
    public static DefaultShopCreator newInstance(UserActionStateCreator dependency,
                                                 ShopInNewSectionValidator validator) {
        return new DefaultShopCreator(dependency, validator);
    }
}
