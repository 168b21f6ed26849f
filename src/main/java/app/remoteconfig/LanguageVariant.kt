/*
 * Ties four language variants to two-letter codes; there is no reverse lookup here.
 */
package app.remoteconfig

enum class LanguageVariant(val code: String) {
    POLAND("pl"),
    ROMANIA("ro"),
    UKRAINE("uk"),
    RUSSIA("ru"),
}
