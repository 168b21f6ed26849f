/*
 * Turns a remote string into a cleaner type, treating unknown values as DISABLED.
 */
package app.remoteconfig

class ShoplistCleanerTypeResolver {

    fun parse(value: String): ShoplistCleanerType = ShoplistCleanerType.fromTypeName(value)
        ?: ShoplistCleanerType.DISABLED
}
