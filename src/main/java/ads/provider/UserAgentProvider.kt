package ads.provider

/** The user agent the ad server's calls carry; null leaves OkHttp's own. */
fun interface UserAgentProvider {
    fun getUserAgent(): String?
}
