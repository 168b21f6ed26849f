package app.consent2;

import Lt.d_2;
import Tu.P_2;
import brandinteraction.BrandInteractionRepository;
import su.a_2;

public final class UserActionStateCreatorFactory implements d_2<UserActionStateCreator> {
    private final a_2<BrandInteractionRepository> graphProvider;
    private final a_2<P_2> pageProvider;

    public UserActionStateCreatorFactory(a_2<BrandInteractionRepository> graphProvider, a_2<P_2> pageProvider) {
        this.graphProvider = graphProvider;
        this.pageProvider = pageProvider;
    }

    public static UserActionStateCreatorFactory create(a_2<BrandInteractionRepository> graphProvider, a_2<P_2> pageProvider) {
        return new UserActionStateCreatorFactory(graphProvider, pageProvider);
    }

    /**
     * Skips the providers; callers pass dependencies they have already resolved.
     */
    public static UserActionStateCreator newInstance(BrandInteractionRepository brandInteractionProvider, P_2 trackingInteractionScope) {
        return new UserActionStateCreator(brandInteractionProvider, trackingInteractionScope);
    }

    /**
     * Builds a new creator on each call from both providers, in constructor order: the repository
     * first, then the P_2 value.
     */
    @Override
    public UserActionStateCreator get() {
        return newInstance(graphProvider.get(), pageProvider.get());
    }
}
