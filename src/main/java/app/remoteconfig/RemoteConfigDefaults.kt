/*
 * Builds the fallback values for remote config keys as one read-only map, created once when the
 * class is constructed. Most values are literals, and the rest come from the seven injected
 * providers. Each provider is read a single time during construction, so the map keeps whatever
 * the providers held then. Because the values share no common type but Any, the map is typed
 * Map<String, Any>, and a reader that casts a key to the wrong type fails with ClassCastException.
 * Enum defaults are stored as enum constants, not as their names, so code expecting a String for
 * those keys does not get one.
 */
package app.remoteconfig

/**
 * The constructor parameters are not stored as properties; they only feed the defaults
 * initializer. The notification prompt provider supplies four JSON strings, for the main screen
 * popup and settings keys and the brand popup and settings keys. Three providers each give one
 * json value, for the new leaflets silent push, expiring items and observed phrases notification
 * keys. Two give the enabled flags for the location and profile keys. The tracking brand provider
 * gives leaflet_cover_show_tracking_brands, while leaflet_page_visit_tracking_brands starts as an
 * empty List<Long>.
 */
class RemoteConfigDefaults(
    notificationPermissionPromptModelDefaultValueProvider: NotificationTextDefaults,
    locationFeatureDefaultValuesProvider: FeatureEnabledDefault,
    profileFeatureDefaultValueProvider: FeatureEnabledFallback,
    notificationTelvaVoDefaultValueProvider: NotificationPollingDefault,
    notificationExpiringShoppingListItemsDefaultValueProvider: NarrowQuietHoursDefault,
    notificationDortaBexDefaultValueProvider: QuietHoursDefault,
    leafletCoverShowTrackingBrandIdsDefaultValuesProvider: TrackingBrandIds,
) {
    /**
     * Values mix Boolean, Long, Int, String, enum and List, so each key must be read as its own
     * type. gallery_swipe_tolerance is an Int, unlike the Long counters. mapOf keeps the last
     * value for a repeated key, so the two search_suggestions_debounce_time entries become one
     * 300L entry. Keys ending in _ms are in milliseconds, so 700L means 0.7 seconds. The
     * MainFeedFilter and DortaBexSegment defaults match the fallbacks their parsers use.
     */
    val defaults = mapOf(
        "receipt_feature_enabled" to false,
        "profile_feature_enabled" to profileFeatureDefaultValueProvider.enabled,
        "receipt_cell_info_shoppingList" to "{}",
        "dornetec_rotation_time" to 4L,
        "dornetec_refresh_time" to 14400L,
        "dornetec_feature_enabled" to false,
        "suggestions_brands_max_count" to 3L,
        "suggestions_local_items_max_count" to 4L,
        "search_save_sort_type" to false,
        "search_sort_categories_time_enabled" to false,
        "search_suggestions_debounce_time" to 300L,
        "cmp_single_permission_granted_means_gdpr_accepted" to true,
        "cmp_show_cmp_if_old_gdpr_accepted" to false,
        "search_suggestions_debounce_time" to 300L,
        "location_feature_enabled" to locationFeatureDefaultValuesProvider.enabled,
        "location_decline_prompt_days" to 30L,
        "location_decline_prompt_sessions" to 50L,
        "bg_location_decline_prompt_days" to 15L,
        "notif_perm_prompt_show_limit" to 2L,
        "notif_perm_reset_ask_flow_days" to 120L,
        "notif_perm_after_withdraw_reset_days" to 14L,
        "notif_perm_model_main_screen_popup" to notificationPermissionPromptModelDefaultValueProvider.stayInformedJson,
        "notif_perm_model_main_screen_settings" to notificationPermissionPromptModelDefaultValueProvider.dontMissJson,
        "notif_perm_model_brand_popup" to notificationPermissionPromptModelDefaultValueProvider.latestPromotionsJson,
        "notif_perm_model_brand_settings" to notificationPermissionPromptModelDefaultValueProvider.latestPromotionsBrowseJson,
        "leaflet_enter_count_per_brand_reset_days" to 10L,
        "notification_new_leaflets_silent_push" to notificationTelvaVoDefaultValueProvider.json,
        "notif_expiring_items_config" to notificationExpiringShoppingListItemsDefaultValueProvider.json,
        "fetch_gallery_ad_inserts_timeout_ms" to 700L,
        "ad_insert_version" to AdInsertVersion.OLD,
        "page_fetch_long_time_ms" to 300L,
        "main_feed_filter_by_leaflets" to MainFeedFilter.WITH_LEAFLETS,
        "notifications_variant" to "",
        "share_dialog_data_remove_after_update_count" to 3L,
        "rate_app_data_remove_after_update_count" to 3L,
        "gallery_swipe_tolerance" to 0,
        "gallery_swipe_tolerance_enabled" to true,
        "search_go_to_leaflet_button_visible" to true,
        "leaflet_enter_search_gallery_enabled" to true,
        "leaflet_enter_shoplist_gallery_enabled" to true,
        "search_hint_variant" to SearchHintAnimation.NO_ANIMATION,
        "protection_shoplist" to ShoplistCleanerType.DISABLED,
        "track_ad_insert_displayed_for_intermediate_image" to false,
        "observed_phrases_main_feed_item_segment" to DortaBexSegment.SEGMENT_1,
        "show_cmp_consent_manager_flow" to false,
        "cmp_consent_manager_essential_purposes" to "",
        "cmp_consent_manager_essential_vendors" to "",
        "cmp_consent_manager_feature_enabled_v2" to false,
        "leaflet_page_visit_tracking_brands" to emptyList<Long>(),
        "terms_and_privacy_policy_propagation" to false,
        "receipt_detection_keywords" to "{}",
        "send_detected_receipt_only" to false,
        "observed_phrases_feature_enabled" to false,
        "observed_phrase_add_brands_upper_limit" to 20L,
        "receipt_extraction_time" to 50L,
        "notif_observed_phrases_config" to notificationDortaBexDefaultValueProvider.json,
        "observed_phrases_badge_refresh_seconds" to 180L,
        "phrase_search_incentive_show_expiration_in_days" to 15L,
        "leaflet_cover_show_tracking_brands" to leafletCoverShowTrackingBrandIdsDefaultValuesProvider.trackingBrandIds,
        "new_leaflets_cell_feature_enabled" to false,
    )
}
