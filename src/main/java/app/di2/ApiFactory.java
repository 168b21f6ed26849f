/*
 * Builds an HttpClient through the static HttpModule.provideApiHttpClient and throws
 * NullPointerException if that method returns null.
 */
package app.di2;

import dagger.internal.Preconditions;
import http.HttpClient;
import http.HttpConfig;
import time.TimeProvider;

public final class ApiFactory {

    public static HttpClient provide(HttpConfig httpConfig, TimeProvider timeProvider) {
        return Preconditions.checkNotNullFromProvides(HttpModule.provideApiHttpClient(httpConfig, timeProvider));
    }
}
