package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import leaflet.LeafletSeenStorage;
import preferences.Modifier;
import provision.InstanceProvider;

/**
 * No module field; provision goes through the shared AppModule.INSTANCE.
 */
public final class LeafletSeenStorageFactory implements Factory<LeafletSeenStorage> {
    /**
     * Any InstanceProvider<Modifier> fits this type, so the wiring must pass the user modifier
     * provider here.
     */
    private final InstanceProvider<Modifier> userModifierProvider;

    public LeafletSeenStorageFactory(InstanceProvider<Modifier> userModifierProvider) {
        this.userModifierProvider = userModifierProvider;
    }

    public static LeafletSeenStorageFactory create(InstanceProvider<Modifier> userModifierProvider) {
        return new LeafletSeenStorageFactory(userModifierProvider);
    }

    public static LeafletSeenStorage provideLeafletSeenStorage(Modifier userModifier) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserModifier(userModifier));
    }

    @Override
    public LeafletSeenStorage get() {
        return provideLeafletSeenStorage(userModifierProvider.get());
    }
}
