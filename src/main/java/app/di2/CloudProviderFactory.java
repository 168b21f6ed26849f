package app.di2;

import cloud.priravo.e_2;
import Lt.d_2;

public final class CloudProviderFactory implements d_2<e_2> {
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
        return Lt.f_2.f(instance.provideProxiInstance());
    }

    @Override
    public e_2 get() {
        return provideCloud(module);
    }
}
