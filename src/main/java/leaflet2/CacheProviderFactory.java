/*
 * Produces a CacheProvider from a NonFatalLogger and a WebViewSupportChecker by delegating to
 * LeafletModule.LeafletFactory.createWebViewErrorReporter and refusing a null result.
 */
package leaflet2;

import leafletdata.CacheProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.logging.NonFatalLogger;
import webview.WebViewSupportChecker;

public final class CacheProviderFactory implements Factory<CacheProvider> {
    private final Provider<NonFatalLogger> repoProvider;

    private final Provider<WebViewSupportChecker> contextProvider;

    public CacheProviderFactory(
            Provider<NonFatalLogger> repoProvider,
            Provider<WebViewSupportChecker> contextProvider) {
        this.repoProvider = repoProvider;
        this.contextProvider = contextProvider;
    }

    public static CacheProviderFactory newInstance(
            Provider<NonFatalLogger> repoProvider,
            Provider<WebViewSupportChecker> contextProvider) {
        // Only stores the providers; neither is called until get runs.
        return new CacheProviderFactory(repoProvider, contextProvider);
    }

    public static CacheProvider provideInstance(
            NonFatalLogger repo,
            WebViewSupportChecker context) {
        // A null from createWebViewErrorReporter becomes a NullPointerException here instead of
        // being passed on.
        return Preconditions.checkNotNullFromProvides(LeafletModule.LeafletFactory.createWebViewErrorReporter(repo, context));
    }

    @Override
    public CacheProvider get() {
        // Both providers are queried on every call, the logger first.
        return provideInstance(repoProvider.get(), contextProvider.get());
    }
}
