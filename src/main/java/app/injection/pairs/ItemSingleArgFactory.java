/*
 * Provides DependencyItem instances around a CoroutineDispatcher. That dispatcher is
 * coroutines.CoroutineDispatcher, not the kotlinx.coroutines type that DependencyTripleFactory
 * uses.
 */
package app.injection.pairs;

import coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ItemSingleArgFactory implements Factory<DependencyItem> {
    private final Provider<CoroutineDispatcher> dependencyProvider;

    public ItemSingleArgFactory(Provider<CoroutineDispatcher> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public DependencyItem get() {
        // The dispatcher is resolved on every get() call and then passed to newInstance().
        return newInstance(dependencyProvider.get());
    }

    public static ItemSingleArgFactory create(Provider<CoroutineDispatcher> dependencyProvider) {
        return new ItemSingleArgFactory(dependencyProvider);
    }

    public static DependencyItem newInstance(CoroutineDispatcher dependency) {
        return new DependencyItem(dependency);
    }
}
