/*
 * Declares a one-constant enum whose only value is ro.
 */
package app.main2

enum class ForceThemeOption {
    ro
}
