package app.dialog.events

/**
 * A user interaction that may open an interaction dialog. The names are the keys of the server's
 * INTERACTION conditions; UNKNOWN stands for checks not triggered by an interaction.
 */
enum class DialogEventType {
    UNKNOWN,
    LOCATION_MENU_CLICK,
    NOTIFICATIONS_CONSENT_RATIONALE_BRAND_SCREEN_OK_CLICK,
    NOTIFICATIONS_CONSENT_RATIONALE_OBSERVED_PHRASES_OK_CLICK,
    NOTIFICATIONS_CONSENT_RATIONALE_SEARCH_OK_CLICK,
    SHOP_REMOVE_FROM_FAVORITES_CLICK,
    TAKE_RECEIPT_INFO_CLICK,
}
