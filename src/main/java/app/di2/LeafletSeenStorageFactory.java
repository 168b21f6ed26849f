/*
 * Supplies LeafletSeenStorage by passing a Modifier to AppModule.INSTANCE.provideUserModifier and
 * null-checking the result. Each get() reads the provider and calls the module again, and nothing
 * is cached.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import leaflet.LeafletSeenStorage;
import storage.Modifier;
import javax.inject.Provider;

public final class LeafletSeenStorageFactory implements Factory<LeafletSeenStorage> {
    /**
     * Any Provider<Modifier> fits this type, so the wiring must pass the user modifier
     * provider here.
     */
    private final Provider<Modifier> userModifierProvider;

    public LeafletSeenStorageFactory(Provider<Modifier> userModifierProvider) {
        this.userModifierProvider = userModifierProvider;
    }

    public static LeafletSeenStorageFactory create(Provider<Modifier> userModifierProvider) {
        return new LeafletSeenStorageFactory(userModifierProvider);
    }

    /**
     * Throws a NullPointerException via checkNotNullFromProvides if provideUserModifier returns
     * null.
     */
    public static LeafletSeenStorage provideLeafletSeenStorage(Modifier userModifier) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserModifier(userModifier));
    }

    @Override
    public LeafletSeenStorage get() {
        return provideLeafletSeenStorage(userModifierProvider.get());
    }
}
