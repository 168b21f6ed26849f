package app.consent2;

import Lt.d_2;
import com.brarato.brarato2.model.verifiers.LeafletSeenVerifier;
import com.brarato.brarato2.model.verifiers.NewLeafletTimeVerifier;
import su.a_2;

/**
 * Produces a LeafletExtendedCreator from the leaflet-seen verifier and the new-leaflet time
 * verifier. LeafletWithShopExtendedCreatorFactory takes that type as its fifth dependency.
 */
public final class LeafletVerifiersFactory implements d_2<LeafletExtendedCreator> {
    private final a_2<LeafletSeenVerifier> leafletSeenProvider;
    private final a_2<NewLeafletTimeVerifier> newLeafletTimeProvider;

    public LeafletVerifiersFactory(a_2<LeafletSeenVerifier> leafletSeenProvider, a_2<NewLeafletTimeVerifier> newLeafletTimeProvider) {
        this.leafletSeenProvider = leafletSeenProvider;
        this.newLeafletTimeProvider = newLeafletTimeProvider;
    }

    public static LeafletVerifiersFactory create(a_2<LeafletSeenVerifier> leafletSeenProvider, a_2<NewLeafletTimeVerifier> newLeafletTimeProvider) {
        return new LeafletVerifiersFactory(leafletSeenProvider, newLeafletTimeProvider);
    }

    public static LeafletExtendedCreator newInstance(LeafletSeenVerifier leafletSeenVerifier, NewLeafletTimeVerifier newLeafletTimeVerifier) {
        return new LeafletExtendedCreator(leafletSeenVerifier, newLeafletTimeVerifier);
    }

    /**
     * Both verifiers are fetched again on every call.
     */
    @Override
    public LeafletExtendedCreator get() {
        return newInstance(leafletSeenProvider.get(), newLeafletTimeProvider.get());
    }
}
