package network

import okhttp3.Interceptor

/** Makes the interceptors a service's client runs, a new list on every call. */
fun interface InterceptorsCreator {
    fun create(): List<Interceptor>
}
