/*
 * Provides ShopExtendedCreator instances from a LeafletExtendedCreator, a UserActionStateCreator
 * and a ShopInNewSectionValidator. Its product is the type ChainedSingleArgFactory needs to build
 * a list converter. It shares its last two dependency types with ShopSectionRecordFactory.
 */
package app.consent2;

import com.brarato.brarato2.model.verifiers.ShopInNewSectionValidator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShopSectionTripleFactory implements Factory<ShopExtendedCreator> {
    private final Provider<LeafletExtendedCreator> firstProvider;
    private final Provider<UserActionStateCreator> secondProvider;
    private final Provider<ShopInNewSectionValidator> thirdProvider;

    public ShopSectionTripleFactory(Provider<LeafletExtendedCreator> firstProvider,
                                    Provider<UserActionStateCreator> secondProvider,
                                    Provider<ShopInNewSectionValidator> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public ShopExtendedCreator get() {
        // All three providers are resolved on every get() call, in this order: leaflet creator,
        // state creator, then validator. Their results are passed straight to newInstance().
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }

    public static ShopSectionTripleFactory create(Provider<LeafletExtendedCreator> firstProvider,
                                                  Provider<UserActionStateCreator> secondProvider,
                                                  Provider<ShopInNewSectionValidator> thirdProvider) {
        return new ShopSectionTripleFactory(firstProvider, secondProvider, thirdProvider);
    }

    /**
     * This path skips the providers, and its arguments keep the ShopExtendedCreator constructor
     * order.
     */
    public static ShopExtendedCreator newInstance(LeafletExtendedCreator firstArg,
                                                  UserActionStateCreator secondArg,
                                                  ShopInNewSectionValidator thirdArg) {
        return new ShopExtendedCreator(firstArg, secondArg, thirdArg);
    }
}
