/*
 * Provides BrandInteractionIdsFetcher instances that wrap a BrandInteractionRepository, taken from
 * its provider on each get() call and passed to newInstance().
 */
package app.consent2;

import brandinteraction.BrandInteractionRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SingleArgFactory implements Factory<BrandInteractionIdsFetcher> {
    private final Provider<BrandInteractionRepository> dependencyProvider;

    public SingleArgFactory(Provider<BrandInteractionRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public BrandInteractionIdsFetcher get() {
        return newInstance(dependencyProvider.get());
    }

    public static SingleArgFactory create(Provider<BrandInteractionRepository> dependencyProvider) {
        return new SingleArgFactory(dependencyProvider);
    }

    /**
     * Usable without Dagger when a repository is already available; it only calls the fetcher's
     * constructor.
     */
    public static BrandInteractionIdsFetcher newInstance(BrandInteractionRepository dependency) {
        return new BrandInteractionIdsFetcher(dependency);
    }
}
