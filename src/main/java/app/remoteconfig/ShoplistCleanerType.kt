/*
 * Shopping list cleaner modes keyed by remote type names. fromTypeName gives null for any other
 * string, and case must match.
 */
package app.remoteconfig

enum class ShoplistCleanerType(val typeName: String) {
    DISABLED(typeName = "disabled"),
    END_OF_DAY(typeName = "eod"),
    AFTER_24H(typeName = "24h");

    companion object {
        fun fromTypeName(typeName: String): ShoplistCleanerType? =
            entries.firstOrNull { it.typeName == typeName }
    }
}
