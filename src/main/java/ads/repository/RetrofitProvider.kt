/*
 * Creates Retrofit instances that decode JSON with a Gson set up with custom deserializers for
 * highlights, product search results, search suggestions and main-screen ads. Every instance
 * shares the default client from OkHttpClientProvider, so its requests carry that client's
 * interceptors.
 */
package ads.repository

import com.google.gson.GsonBuilder
import pl.qpony.adserver.adservercommunication.communication.data.AdProductSearchResult
import pl.qpony.adserver.adservercommunication.communication.data.AdProductSearchResultDeserializer
import pl.qpony.adserver.adservercommunication.communication.data.AdSearchSuggestion
import pl.qpony.adserver.adservercommunication.communication.data.AdSearchSuggestionDeserializer
import pl.qpony.adserver.adservercommunication.communication.data.highlights.AdHighlight
import pl.qpony.adserver.adservercommunication.communication.data.highlights.AdHighlightDeserializer
import pl.qpony.adserver.adservercommunication.communication.data.zzmainscreen.AdZZMainScreen
import pl.qpony.adserver.adservercommunication.communication.data.zzmainscreen.AdZZMainScreenDeserializer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider(private val clientProvider: OkHttpClientProvider) {

    private fun createGsonConverterFactory(): GsonConverterFactory {
        // Each registered deserializer replaces Gson's reflective decoding for its exact type, so
        // lists of these types are also decoded element by element through them.
        val gson = GsonBuilder()
            .registerTypeAdapter(AdHighlight::class.java, AdHighlightDeserializer())
            .registerTypeAdapter(
                AdProductSearchResult::class.java,
                AdProductSearchResultDeserializer()
            )
            .registerTypeAdapter(
                AdSearchSuggestion::class.java,
                AdSearchSuggestionDeserializer()
            )
            .registerTypeAdapter(
                AdZZMainScreen::class.java,
                AdZZMainScreenDeserializer()
            ).create()

        return GsonConverterFactory.create(gson)
    }

    /**
     * Each call builds a new Gson and Retrofit but reuses the single lazily created default
     * client; Retrofit requires baseUrl to end with a slash.
     */
    fun createRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(createGsonConverterFactory())
            .client(clientProvider.getDefaultClient())
            .build()
    }
}
