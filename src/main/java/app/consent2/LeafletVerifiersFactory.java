/*
 * Dagger factory producing a LeafletExtendedCreator from a LeafletSeenVerifier and a
 * NewLeafletTimeVerifier; LeafletWithShopExtendedCreatorFactory takes a LeafletExtendedCreator as
 * its fifth dependency.
 */
package app.consent2;

import dagger.internal.Factory;
import com.brarato.brarato2.model.verifiers.LeafletSeenVerifier;
import com.brarato.brarato2.model.verifiers.NewLeafletTimeVerifier;
import javax.inject.Provider;

public final class LeafletVerifiersFactory implements Factory<LeafletExtendedCreator> {
    private final Provider<LeafletSeenVerifier> leafletSeenProvider;
    private final Provider<NewLeafletTimeVerifier> newLeafletTimeProvider;

    public LeafletVerifiersFactory(Provider<LeafletSeenVerifier> leafletSeenProvider, Provider<NewLeafletTimeVerifier> newLeafletTimeProvider) {
        this.leafletSeenProvider = leafletSeenProvider;
        this.newLeafletTimeProvider = newLeafletTimeProvider;
    }

    public static LeafletVerifiersFactory create(Provider<LeafletSeenVerifier> leafletSeenProvider, Provider<NewLeafletTimeVerifier> newLeafletTimeProvider) {
        return new LeafletVerifiersFactory(leafletSeenProvider, newLeafletTimeProvider);
    }

    /**
     * Builds the creator directly from the two verifiers in constructor order, seen-verifier
     * first; it returns LeafletExtendedCreator, the type this factory is declared for.
     */
    public static LeafletExtendedCreator newInstance(LeafletSeenVerifier leafletSeenVerifier, NewLeafletTimeVerifier newLeafletTimeVerifier) {
        return new LeafletExtendedCreator(leafletSeenVerifier, newLeafletTimeVerifier);
    }

    @Override
    public LeafletExtendedCreator get() {
        // Both verifiers are fetched fresh from their providers on every call.
        return newInstance(leafletSeenProvider.get(), newLeafletTimeProvider.get());
    }
}
