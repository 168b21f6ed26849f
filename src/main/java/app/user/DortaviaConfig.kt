package app.user

/**
 * How the app reaches its server: the base URL (ending in "/") that the Retrofit services are built
 * with.
 */
class DortaviaConfig(val baseUrl: String)
