/*
 * Supplies a PageImageRepository by passing a PageImageService to
 * ConfigRepositoryModule.providePageImageRepository. The Provider and module are fixed at
 * construction. Each get() resolves the service and routes it through the static provide, which
 * enforces a non-null return.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import imageservice.PageImageService;
import javax.inject.Provider;
import pageimage.PageImageRepository;

public final class ConfigRepositoryFactory implements Factory<PageImageRepository> {
    private final ConfigRepositoryModule module;
    private final Provider<PageImageService> provider;

    public ConfigRepositoryFactory(ConfigRepositoryModule module, Provider<PageImageService> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ConfigRepositoryFactory create(ConfigRepositoryModule module, Provider<PageImageService> provider) {
        return new ConfigRepositoryFactory(module, provider);
    }

    public static PageImageRepository provide(ConfigRepositoryModule module, PageImageService service) {
        return Preconditions.checkNotNullFromProvides(module.providePageImageRepository(service));
    }

    @Override
    public PageImageRepository get() {
        // The service is requested before the module runs. If the Provider throws,
        // providePageImageRepository is never reached.
        return provide(module, provider.get());
    }
}
