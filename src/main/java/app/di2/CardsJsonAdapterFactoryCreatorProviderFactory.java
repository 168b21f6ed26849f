/*
 * Supplies CardsJsonAdapterFactoryCreator by calling createCardsJsonAdapterFactoryCreator on the
 * held CardsJsonAdapterFactoryModule. It takes no other input, and every get() calls the module
 * again. MoshiProviderFactory takes a provider of this type.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.brarato.api.model.cards.CardsJsonAdapterFactoryCreator;

public final class CardsJsonAdapterFactoryCreatorProviderFactory implements Factory<CardsJsonAdapterFactoryCreator> {
    private final CardsJsonAdapterFactoryModule module;

    public CardsJsonAdapterFactoryCreatorProviderFactory(CardsJsonAdapterFactoryModule module) {
        this.module = module;
    }

    public static CardsJsonAdapterFactoryCreatorProviderFactory create(CardsJsonAdapterFactoryModule module) {
        return new CardsJsonAdapterFactoryCreatorProviderFactory(module);
    }

    /**
     * The result always passes through Preconditions.checkNotNullFromProvides.
     */
    public static CardsJsonAdapterFactoryCreator provideCardsJsonAdapterFactoryCreator(CardsJsonAdapterFactoryModule instance) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.createCardsJsonAdapterFactoryCreator());
    }

    @Override
    public CardsJsonAdapterFactoryCreator get() {
        return provideCardsJsonAdapterFactoryCreator(module);
    }
}
