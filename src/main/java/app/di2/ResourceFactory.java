/*
 * Supplies an AppCoroutineScope by passing an AppCoroutineDispatcher to
 * CoroutineModule.provideAppCoroutineScope. The module and Provider are stored at construction.
 * Each get() resolves the dispatcher and goes through the static provide, which rejects a null
 * scope.
 */
package app.di2;

import coroutine.AppCoroutineDispatcher;
import coroutine.AppCoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourceFactory implements Factory<AppCoroutineScope> {
    private final CoroutineModule module;
    private final Provider<AppCoroutineDispatcher> provider;

    public ResourceFactory(CoroutineModule module, Provider<AppCoroutineDispatcher> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ResourceFactory create(CoroutineModule module,
            Provider<AppCoroutineDispatcher> provider) {
        return new ResourceFactory(module, provider);
    }

    public static AppCoroutineScope provide(CoroutineModule module, AppCoroutineDispatcher coroutineDispatcher) {
        return Preconditions.checkNotNullFromProvides(module.provideAppCoroutineScope(coroutineDispatcher));
    }

    @Override
    public AppCoroutineScope get() {
        // A new dispatcher lookup and a new module call happen on every get(). Whether callers
        // share one scope depends on scoping outside this class.
        return provide(module, provider.get());
    }
}
