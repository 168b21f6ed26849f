/*
 * Each provider builds a new HttpClient from the same HttpConfig and TimeProvider. The three
 * methods are identical apart from their names, and @JvmStatic makes each a static method callable
 * without the object instance.
 */
package app.di2

import dagger.Module
import dagger.Provides
import http.HttpClient
import http.HttpConfig
import time.TimeProvider

/** The module the HttpClient/Api/Retrofit factories call statically: one client each. */
@Module
object HttpModule {
    @JvmStatic
    @Provides
    fun provideHttpClient(httpConfig: HttpConfig, timeProvider: TimeProvider): HttpClient = HttpClient(httpConfig, timeProvider)

    @JvmStatic
    @Provides
    fun provideApiHttpClient(httpConfig: HttpConfig, timeProvider: TimeProvider): HttpClient = HttpClient(httpConfig, timeProvider)

    @JvmStatic
    @Provides
    fun provideRetrofitHttpClient(httpConfig: HttpConfig, timeProvider: TimeProvider): HttpClient = HttpClient(httpConfig, timeProvider)
}
