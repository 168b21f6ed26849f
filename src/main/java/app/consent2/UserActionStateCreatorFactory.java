/*
 * Dagger factory that builds a UserActionStateCreator from a BrandInteractionRepository and a
 * CoroutineScope; create stores the two providers and newInstance forwards both values to the
 * constructor.
 */
package app.consent2;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;
import brandinteraction.BrandInteractionRepository;
import javax.inject.Provider;

public final class UserActionStateCreatorFactory implements Factory<UserActionStateCreator> {
    /**
     * Supplies the BrandInteractionRepository, the same type DataFetcher receives as its eighth
     * dependency.
     */
    private final Provider<BrandInteractionRepository> graphProvider;
    /**
     * Supplies the CoroutineScope that newInstance passes on as trackingInteractionScope, the same
     * parameter name LeafletAndAdInsertRepository uses for its scope.
     */
    private final Provider<CoroutineScope> pageProvider;

    public UserActionStateCreatorFactory(Provider<BrandInteractionRepository> graphProvider, Provider<CoroutineScope> pageProvider) {
        this.graphProvider = graphProvider;
        this.pageProvider = pageProvider;
    }

    public static UserActionStateCreatorFactory create(Provider<BrandInteractionRepository> graphProvider, Provider<CoroutineScope> pageProvider) {
        return new UserActionStateCreatorFactory(graphProvider, pageProvider);
    }

    public static UserActionStateCreator newInstance(BrandInteractionRepository brandInteractionProvider, CoroutineScope trackingInteractionScope) {
        return new UserActionStateCreator(brandInteractionProvider, trackingInteractionScope);
    }

    /**
     * Builds a new creator on each call from both providers, in constructor order: the repository
     * first, then the CoroutineScope value.
     */
    @Override
    public UserActionStateCreator get() {
        return newInstance(graphProvider.get(), pageProvider.get());
    }
}
