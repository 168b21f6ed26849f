package network

import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds a Retrofit service for the given base URL on a copy of the shared client, with the given
 * interceptors added in order. Bodies are read and written with Moshi.
 */
class ServiceCreator(private val client: OkHttpClient, private val moshi: Moshi) {

    fun <T> create(baseUrl: String, interceptors: List<Interceptor>, service: Class<T>): T {
        val serviceClient = client.newBuilder().apply { interceptors.forEach(::addInterceptor) }.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(serviceClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(service)
    }
}
