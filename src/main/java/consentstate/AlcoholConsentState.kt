package consentstate

/** The stored alcohol consent as a gallery page sees it: the gate to show (and at which page) or none. */
data class AlcoholConsentState(val isGateRequired: Boolean, val isResetRequired: Boolean, val level: Int)
