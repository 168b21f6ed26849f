package app.di2;

import dagger.internal.Preconditions;
import cloud.priravo.e_2;
import dagger.internal.Factory;

public final class CloudProviderFactory implements Factory<e_2> {
    private final ProxiGdprModule module;

    public CloudProviderFactory(ProxiGdprModule module) {
        this.module = module;
    }

    public static CloudProviderFactory create(ProxiGdprModule module) {
        return new CloudProviderFactory(module);
    }

    /**
     * Returns the module's provideProxiInstance result as is, with no other inputs.
     */
    public static e_2 provideCloud(ProxiGdprModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideProxiInstance());
    }

    @Override
    public e_2 get() {
        return provideCloud(module);
    }
}
