/*
 * Dagger factory for MigrationService whose only dependency is its LanguageVariantResolver. get()
 * passes that resolver to provideMigrationService, which asks it for the service and rejects a
 * null result with a NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;
import migration.MigrationService;
import dagger.internal.Factory;

public final class MigrationServiceFactory implements Factory<MigrationService> {
    private final LanguageVariantResolver module;

    public MigrationServiceFactory(LanguageVariantResolver module) {
        this.module = module;
    }

    public static MigrationServiceFactory create(LanguageVariantResolver module) {
        return new MigrationServiceFactory(module);
    }

    /**
     * Callable without a factory instance when a resolver is already available.
     */
    public static MigrationService provideMigrationService(LanguageVariantResolver instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideMigrationService());
    }

    @Override
    public MigrationService get() {
        return provideMigrationService(module);
    }
}
