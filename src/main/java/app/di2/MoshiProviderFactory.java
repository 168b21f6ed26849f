/*
 * Supplies Moshi by passing a CardsJsonAdapterFactoryCreator into
 * CardsJsonAdapterFactoryModule.createMoshi. The creator comes from a provider of the type that
 * CardsJsonAdapterFactoryCreatorProviderFactory yields from the same module type. Each get()
 * resolves the creator and calls createMoshi again, so nothing in this factory makes Moshi a
 * single shared instance.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.brarato.api.model.cards.CardsJsonAdapterFactoryCreator;
import com.squareup.moshi.Moshi;
import javax.inject.Provider;

public final class MoshiProviderFactory implements Factory<Moshi> {
    private final CardsJsonAdapterFactoryModule module;
    private final Provider<CardsJsonAdapterFactoryCreator> cardsJsonAdapterFactoryCreatorProvider;

    public MoshiProviderFactory(CardsJsonAdapterFactoryModule module, Provider<CardsJsonAdapterFactoryCreator> cardsJsonAdapterFactoryCreatorProvider) {
        this.module = module;
        this.cardsJsonAdapterFactoryCreatorProvider = cardsJsonAdapterFactoryCreatorProvider;
    }

    public static MoshiProviderFactory create(CardsJsonAdapterFactoryModule module, Provider<CardsJsonAdapterFactoryCreator> cardsJsonAdapterFactoryCreatorProvider) {
        return new MoshiProviderFactory(module, cardsJsonAdapterFactoryCreatorProvider);
    }

    /**
     * Static. The module's Moshi always passes through Preconditions.checkNotNullFromProvides.
     */
    public static Moshi provideMoshi(CardsJsonAdapterFactoryModule instance, CardsJsonAdapterFactoryCreator cardsJsonAdapterFactoryCreator) {
        // Throws a NullPointerException if createMoshi returns null.
        return Preconditions.checkNotNullFromProvides(instance.createMoshi(cardsJsonAdapterFactoryCreator));
    }

    @Override
    public Moshi get() {
        return provideMoshi(module, cardsJsonAdapterFactoryCreatorProvider.get());
    }
}
