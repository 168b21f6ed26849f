/*
 * Three levels of location access, from none to foreground plus background.
 */
package app.permissions

enum class LocationPermissionLevel { NONE, FOREGROUND, FOREGROUND_AND_BACKGROUND }
