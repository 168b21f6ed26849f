/*
 * Builds a new BrandsSummaryFormatter from a Context on every get(), reading the Context from its
 * provider at that moment rather than at construction.
 */
package app.di.core;

import notification.permission.prompt.Factory;

import android.content.Context;

import inject.Provider;

public final class ContextFactory implements Factory<BrandsSummaryFormatter> {
    private final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static BrandsSummaryFormatter newInstance(Context context) {
        return new BrandsSummaryFormatter(context);
    }

    @Override
    public BrandsSummaryFormatter get() {
        // The Context is fetched here on each call, so the factory can be made before a Context is
        // available.
        return newInstance(this.contextProvider.get());
    }
}
