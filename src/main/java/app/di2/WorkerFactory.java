/*
 * Supplies a PelneNoOnLeafletStorage from AppModule.INSTANCE.provideJobModifier, using a Modifier
 * the Provider resolves on each get().
 */
package app.di2;

import storage.Modifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pelneno.PelneNoOnLeafletStorage;

public final class WorkerFactory implements Factory<PelneNoOnLeafletStorage> {
    private final Provider<Modifier> provider;

    public WorkerFactory(Provider<Modifier> provider) {
        this.provider = provider;
    }

    public static WorkerFactory create(Provider<Modifier> provider) {
        return new WorkerFactory(provider);
    }

    public static PelneNoOnLeafletStorage provide(Modifier cookieJarModifier) {
        // Calls go through the shared AppModule.INSTANCE rather than a stored module, so the
        // Provider is this class's only field and the Modifier is the only input.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideJobModifier(cookieJarModifier));
    }

    @Override
    public PelneNoOnLeafletStorage get() {
        return provide(provider.get());
    }
}
