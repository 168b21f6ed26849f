/*
 * Lists the origins a leaflet can be opened from. LeafletEvent sends the value, not the constant
 * name, as the source parameter.
 */
package app.leaflet.events

enum class LeafletSource(val value: String) {
    /**
     * Several values differ from their constant names. Renaming a constant leaves reports
     * unchanged, while editing a value changes what analytics receives.
     */
    SEARCH("search_page_displayed"),
    SHOPPING_LIST("shoplist_page_displayed"),
    BRAND("brand"),
    LEAFLET_LAST_PAGE("leaflet_last_page"),
    AD_INSERT("adinsert"),
    AD_VIDEO("advideo"),
    SUPER_BANNER("dornetec"),
    AD_DISPLAY("addisplay"),
    AD_SEARCH("adsearch"),
    SYSTEM_PUSH("system_push"),
    EXTERNAL_PUSH("external_push"),
    SEARCH_FULL_LEAFLET("search_full_leaflet"),
    DEEPLINK("deeplink"),
    PROFILE("profile"),
    MENU("menu"),
    EXPENSES("expenses"),
    BOTTOM_SHEET("bottom_sheet"),
    SUBSCRIBED_RESULT("subscribed_result"),
    SUBSCRIBED_FULL_LEAFLET("subscribed_full_leaflet"),
    FAVOURITES_NEW_BANNER_BOTTOM_SHEET("favourites_new_banner_bottom_sheet")
}
