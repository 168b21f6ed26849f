/*
 * Exposes a ScheduledModelFactory through the ScheduledModel.ModelFactory interface, passing
 * createModel through unchanged. provider() wraps a new adapter in an InstanceFactory, so that
 * provider always returns that same adapter.
 */
package app.injection.members;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ModelFactoryAdapter implements ScheduledModel.ModelFactory {
    private final ScheduledModelFactory factory;

    ModelFactoryAdapter(ScheduledModelFactory factory) {
        this.factory = factory;
    }

    @Override
    public ScheduledModel createModel(long id, boolean saved) {
        return factory.createModel(id, saved);
    }

    public static Provider<ScheduledModel.ModelFactory> provider(ScheduledModelFactory factory) {
        return InstanceFactory.create(new ModelFactoryAdapter(factory));
    }
}
