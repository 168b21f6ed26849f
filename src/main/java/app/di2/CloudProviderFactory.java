/*
 * Dagger factory returning the ProxiCloud that ProxiGdprModule.provideProxiInstance yields. It
 * takes no other inputs; get() forwards to the static provideCloud, which turns a null result into
 * a NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;
import cloud.priravo.ProxiCloud;
import dagger.internal.Factory;

public final class CloudProviderFactory implements Factory<ProxiCloud> {
    private final ProxiGdprModule module;

    public CloudProviderFactory(ProxiGdprModule module) {
        this.module = module;
    }

    public static CloudProviderFactory create(ProxiGdprModule module) {
        return new CloudProviderFactory(module);
    }

    public static ProxiCloud provideCloud(ProxiGdprModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideProxiInstance());
    }

    @Override
    public ProxiCloud get() {
        return provideCloud(module);
    }
}
