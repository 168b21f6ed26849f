package app.di2;

import migration.MigrationService;
import Lt.d_2;

public final class MigrationServiceFactory implements d_2<MigrationService> {
    private final LanguageVariantResolver module;

    public MigrationServiceFactory(LanguageVariantResolver module) {
        this.module = module;
    }

    public static MigrationServiceFactory create(LanguageVariantResolver module) {
        return new MigrationServiceFactory(module);
    }

    /**
     * LanguageVariantResolver acts as the module and builds the migration service with no further
     * inputs.
     */
    public static MigrationService provideMigrationService(LanguageVariantResolver instance) {
        return Lt.f_2.f(instance.provideMigrationService());
    }

    @Override
    public MigrationService get() {
        return provideMigrationService(module);
    }
}
