/*
 * Each get() resolves a DortaviaServiceFactory and a DortaviaConfig and hands both to the module's
 * provideDortaviaService, whose non-null result becomes the DortaviaService binding. The service
 * is rebuilt on every call unless the providers or the module reuse objects.
 */
package com.brarato.dortavia.challenge.di;

import app.user.DortaviaConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brarato.dortavia.challenge.api.DortaviaService;

import network.DortaviaServiceFactory;

import javax.inject.Provider;

/**
 * Dagger Factory that builds a DortaviaService through the module. It pulls the service factory and
 * the config from their providers on each request.
 */
public final class DortaviaApiServiceModule_ProvideDortaviaServiceFactory implements Factory<DortaviaService> {
    private final DortaviaApiServiceModule module;

    /**
     * Supplies the object the module uses to create the service.
     */
    private final Provider<DortaviaServiceFactory> serviceCreatorProvider;

    /**
     * Supplies the config passed alongside the creator.
     */
    private final Provider<DortaviaConfig> configProvider;

    public DortaviaApiServiceModule_ProvideDortaviaServiceFactory(DortaviaApiServiceModule module, Provider<DortaviaServiceFactory> serviceCreatorProvider, Provider<DortaviaConfig> configProvider) {
        this.module = module;
        this.serviceCreatorProvider = serviceCreatorProvider;
        this.configProvider = configProvider;
    }

    public static DortaviaApiServiceModule_ProvideDortaviaServiceFactory create(DortaviaApiServiceModule module, Provider<DortaviaServiceFactory> serviceCreatorProvider, Provider<DortaviaConfig> configProvider) {
        // Forwards all three arguments to the constructor without checking them.
        return new DortaviaApiServiceModule_ProvideDortaviaServiceFactory(module, serviceCreatorProvider, configProvider);
    }

    public static DortaviaService provideDortaviaService(DortaviaApiServiceModule instance, DortaviaServiceFactory serviceCreator, DortaviaConfig config) {
        // Throws a NullPointerException when the module returns null, so no null service enters
        // the graph.
        return Preconditions.checkNotNullFromProvides(instance.provideDortaviaService(serviceCreator, config));
    }

    @java.lang.Override()
    public DortaviaService get() {
        // Java evaluates arguments left to right, so the service factory is resolved before the
        // config, and a failure in the first skips the second.
        return provideDortaviaService(this.module, this.serviceCreatorProvider.get(), this.configProvider.get());
    }
}
