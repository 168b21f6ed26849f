/*
 * Sources for product events; each value is the string actually logged.
 */
package analytics.product

enum class ProductSource(val value: String) {
    LEAFLET("leaflet"),
    DEEPLINK("deeplink"),
    SIMILAR("similar"),
}
