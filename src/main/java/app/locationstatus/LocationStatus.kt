package app.locationstatus

/** The user's location permission state, named as the dialog configuration spells it. */
enum class LocationStatus { DENIED, BACKGROUND, FOREGROUND, ONCE, NOT_DETERMINED }
