/*
 * Builds an HttpClient through the static HttpModule.provideHttpClient and throws
 * NullPointerException if that method returns null.
 */
package app.di2;

import dagger.internal.Preconditions;
import http.HttpClient;
import http.HttpConfig;
import time.TimeProvider;

public final class HttpClientFactory {

    public static HttpClient provide(HttpConfig httpConfig, TimeProvider timeProvider) {
        return Preconditions.checkNotNullFromProvides(HttpModule.provideHttpClient(httpConfig, timeProvider));
    }
}
