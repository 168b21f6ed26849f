package configmodel

/** The bottom encouragements of the observed-phrases screen the remote view config can switch on; the name is the config's view name. */
enum class EncouragementType {
    OBSERVED_FAVOURITE_SHOPS_ENCOURAGEMENT,
    NOTIFICATIONS_CONSENT_RATIONALE_OBSERVED_SCREEN,
}
