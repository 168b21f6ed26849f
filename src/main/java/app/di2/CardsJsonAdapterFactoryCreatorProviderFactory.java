package app.di2;

import binding.BindingChecks;
import binding.BindingFactory;
import com.brarato.api.model.cards.CardsJsonAdapterFactoryCreator;

/**
 * The module is the only input, so get() makes no provider calls. Its output type is the input
 * MoshiProviderFactory takes.
 */
public final class CardsJsonAdapterFactoryCreatorProviderFactory implements BindingFactory<CardsJsonAdapterFactoryCreator> {
    private final CardsJsonAdapterFactoryModule module;

    public CardsJsonAdapterFactoryCreatorProviderFactory(CardsJsonAdapterFactoryModule module) {
        this.module = module;
    }

    public static CardsJsonAdapterFactoryCreatorProviderFactory create(CardsJsonAdapterFactoryModule module) {
        return new CardsJsonAdapterFactoryCreatorProviderFactory(module);
    }

    /**
     * The result always passes through BindingChecks.checkProvided.
     */
    public static CardsJsonAdapterFactoryCreator provideCardsJsonAdapterFactoryCreator(CardsJsonAdapterFactoryModule instance) {
        return BindingChecks.checkProvided(instance.createCardsJsonAdapterFactoryCreator());
    }

    @Override
    public CardsJsonAdapterFactoryCreator get() {
        return provideCardsJsonAdapterFactoryCreator(module);
    }
}
