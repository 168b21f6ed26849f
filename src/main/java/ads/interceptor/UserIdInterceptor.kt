package ads.interceptor

import ads.userid.UserIdRepository
import okhttp3.Interceptor
import okhttp3.Response

/** Sends every call with the ad server's id of this user, once one is known. */
class UserIdInterceptor(private val userIdRepository: UserIdRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val userId = userIdRepository.getUserId() ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header(HEADER, userId).build())
    }

    companion object {
        const val HEADER = "X-Ad-User-Id"
    }
}
