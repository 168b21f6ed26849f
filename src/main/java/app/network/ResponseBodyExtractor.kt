package app.network

import retrofit2.HttpException
import retrofit2.Response

object ResponseBodyExtractor {

    /** The body of a successful response (null when it has none); a non-2xx reply throws HttpException. */
    fun <T> extractBody(response: Response<T>): T? =
        if (response.isSuccessful) response.body() else throw HttpException(response)
}
