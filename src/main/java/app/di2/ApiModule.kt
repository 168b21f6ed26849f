/*
 * Supplies the API base address and the typed Blix service clients. Every service is made by a
 * ServiceCreator that pairs the injected OkHttpClient with the module's Moshi. The three services
 * differ only in the interceptor list passed to create, and only the user-authorized one gets
 * interceptors. The module also binds PermissionChecker to a context-backed implementation.
 */
package app.di2

import android.content.Context
import app.user.DortaviaConfig
import appstartup.ContextPermissionChecker
import appstartup.PermissionChecker
import com.brarato.api.BlixService
import com.brarato.api.NoAuthorizationBlixService
import com.brarato.api.UserAuthorizedBlixService
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import network.InterceptorsCreator
import network.ServiceCreator
import okhttp3.OkHttpClient

/** [moshi] is the app's Moshi, with the adapters of the API models. */
@Module
class ApiModule(private val moshi: Moshi) {

    /**
     * The server address is a setting: the system property [API_BASE_URL_PROPERTY], else the
     * server stand-in on this machine.
     */
    @Provides
    fun provideDortaviaConfig(): DortaviaConfig =
        DortaviaConfig(System.getProperty(API_BASE_URL_PROPERTY) ?: DEFAULT_API_BASE_URL)

    /**
     * This is the graph's ServiceCreator, which provideUserAuthorizedBlixService and
     * provideNoAuthorizationBlixService receive by injection.
     */
    @Provides
    fun provideServiceCreator(client: OkHttpClient): ServiceCreator = ServiceCreator(client, moshi)

    /**
     * Calls provideServiceCreator directly instead of taking one injected, so each call builds a
     * fresh creator. It passes an empty interceptor list.
     */
    @Provides
    fun provideBlixService(client: OkHttpClient, settings: DortaviaConfig): BlixService =
        provideServiceCreator(client).create(settings.baseUrl, emptyList(), BlixService::class.java)

    /**
     * The interceptors from interceptorsCreator.create() are attached only here, so only this
     * service's requests pass through them.
     */
    @Provides
    fun provideUserAuthorizedBlixService(
        serviceCreator: ServiceCreator,
        interceptorsCreator: InterceptorsCreator,
        settings: DortaviaConfig
    ): UserAuthorizedBlixService =
        serviceCreator.create(settings.baseUrl, interceptorsCreator.create(), UserAuthorizedBlixService::class.java)

    @Provides
    fun provideNoAuthorizationBlixService(serviceCreator: ServiceCreator, settings: DortaviaConfig): NoAuthorizationBlixService =
        serviceCreator.create(settings.baseUrl, emptyList(), NoAuthorizationBlixService::class.java)

    /**
     * When the property is not set, for example on a run without -Dbrarato.api.url, every service
     * built here targets the loopback address on port 8080.
     */
    companion object {
        const val API_BASE_URL_PROPERTY = "brarato.api.url"
        const val DEFAULT_API_BASE_URL = "http://127.0.0.1:8080/"
    }

    @Provides
    fun providePermissionChecker(context: Context): PermissionChecker = ContextPermissionChecker(context)
}
