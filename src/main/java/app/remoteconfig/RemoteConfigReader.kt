/*
 * Exposes remotely configured flags, limits, timings and localized texts by reading keys from
 * FirebaseRemoteConfig and turning them into app types. initialize installs the local defaults and
 * activates stored values, so getters called after it return those defaults rather than the
 * library's static values. fetch then downloads and activates fresh values. Both report their
 * outcome through RemoteConfigStatusManager, which other code can observe. Scalar getters read one
 * key directly. Structured getters hand a key's string to a parser or resolver, and the localized
 * getters also pick one variant for the caller's language.
 */
package app.remoteconfig

import app.featureflags.FeatureFlagsConfig
import com.brarato.featureflags.remoteconfig.EncouragingItem
import com.brarato.featureflags.remoteconfig.KeywordCondition
import com.brarato.featureflags.remoteconfig.NotificationExpiringShoppingListItemsConfig
import com.brarato.featureflags.remoteconfig.NotificationTelvaVoConfig
import com.brarato.featureflags.remoteconfig.NotificationDortaBexConfig
import com.brarato.featureflags.remoteconfig.NotificationPermissionPromptModel
import com.brarato.featureflags.remoteconfig.RemoteConfigLanguageVariants
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Types

/**
 * The reader keeps no state of its own beyond these collaborators, so every getter reads whatever
 * config is active at call time and a value changes only after initialize or fetch activates new
 * values.
 */
class RemoteConfigReader(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val remoteConfigDefaultValuesProvider: RemoteConfigDefaults,
    private val languageVariantsParser: MoshiHolder,
    private val remoteConfigLanguageVariantResolver: RemoteConfigVariantSelector,
    private val notificationTelvaVoConfigJsonParser: NotificationTelvaVoConfigJsonParser,
    private val notificationExpiringShoppingListItemsConfigJsonParser: NotificationRaldeVexConfigJsonParser,
    private val remoteConfigAdInsertVersionResolver: AdInsertVersionResolver,
    private val remoteConfigMainFeedFilterResolver: MainFeedFilterParser,
    private val remoteConfigStatusManager: RemoteConfigStatusManager,
    private val remoteConfigSearchHintVariantResolver: SearchHintAnimationResolver,
    private val remoteConfigShoppingListVersionHashCleanerTypeResolver: ShoplistCleanerTypeResolver,
    private val remoteConfigDortaBexMainFeedItemSegmentResolver: DortaBexSegmentParser,
    private val remoteConfigStringToListConverter: StringToListConverter,
    private val trackingBrandsIdsJsonParser: TrackingBrandsIdsJsonParser,
    private val keywordConditionJsonParser: KeywordConditionJsonParser,
    private val notificationDortaBexConfigJsonParser: NotificationDortaBexConfigJsonParser
) : FeatureFlagsConfig {

    /**
     * Returned as the raw string with no parsing, so callers must interpret the variant
     * themselves.
     */
    override fun getNotificationsVariant(): String {
        return firebaseRemoteConfig.getString("notifications_variant")
    }

    /**
     * Like every getLong getter here, this gives 0 when neither an activated value nor a default
     * exists for the key.
     */
    override fun getNotifPermAfterWithdrawResetDays(): Long {
        return firebaseRemoteConfig.getLong("notif_perm_after_withdraw_reset_days")
    }

    /**
     * Downloads and activates new values asynchronously, and the listener runs once the task
     * completes. On success onFetchSuccess runs before SUCCESS is published, so observers of
     * fetchStatus see SUCCESS only after the callback returns. On failure the callback is skipped
     * and FAILURE is published.
     */
    override fun fetch(onFetchSuccess: () -> Unit) {
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                val fetchStatus = if (task.isSuccessful) {
                    onFetchSuccess()
                    FetchStatus.SUCCESS
                } else {
                    FetchStatus.FAILURE
                }
                remoteConfigStatusManager.setFetchStatus(fetchStatus)
            }
    }

    /**
     * continueWithTask runs activate after setting defaults finishes, whether or not that step
     * succeeded. addOnCompleteListener fires on any outcome, so onComplete runs and COMPLETE is
     * published even if either step failed. onComplete runs before the status changes.
     */
    override fun initialize(onComplete: () -> Unit) {
        beforeActivate()
        firebaseRemoteConfig.setDefaultsAsync(remoteConfigDefaultValuesProvider.defaults)
            .continueWithTask { firebaseRemoteConfig.activate() }
            .addOnCompleteListener {
                onComplete()
                remoteConfigStatusManager.setInitStatus(RemoteConfigStatus.COMPLETE)
            }
    }

    private fun beforeActivate() {
    }

    /**
     * All four prompt getters follow one pattern. They parse the key's JSON into language variants
     * and return null when parsing yields null, for example for the JSON literal null. Otherwise
     * the selector picks the variant for language, and it may return null too. Malformed JSON
     * makes Moshi throw, and nothing here catches that.
     */
    override fun getBrandPopupPrompt(language: LanguageVariant): NotificationPermissionPromptModel? {
        val variants = getBrandPopupPromptVariants() ?: return null
        return remoteConfigLanguageVariantResolver.select(variants, language)
    }

    /**
     * Same pattern as getBrandPopupPrompt, reading notif_perm_model_main_screen_popup.
     */
    override fun getMainScreenPopupPrompt(language: LanguageVariant): NotificationPermissionPromptModel? {
        val variants = getMainScreenPopupPromptVariants() ?: return null
        return remoteConfigLanguageVariantResolver.select(variants, language)
    }

    /**
     * Same pattern, reading notif_perm_model_main_screen_settings.
     */
    override fun getMainScreenSettingsPrompt(language: LanguageVariant): NotificationPermissionPromptModel? {
        val variants = getMainScreenSettingsPromptVariants() ?: return null
        return remoteConfigLanguageVariantResolver.select(variants, language)
    }

    /**
     * Same pattern, reading notif_perm_model_brand_settings.
     */
    override fun getBrandSettingsPrompt(language: LanguageVariant): NotificationPermissionPromptModel? {
        val variants = getBrandSettingsPromptVariants() ?: return null
        return remoteConfigLanguageVariantResolver.select(variants, language)
    }

    /**
     * Same pattern with EncouragingItem variants read from receipt_cell_info_shoppingList, where
     * the key is case-sensitive.
     */
    override fun getReceiptCellInfoShoppingList(language: LanguageVariant): EncouragingItem? {
        val variants = getReceiptCellInfoVariants() ?: return null
        return remoteConfigLanguageVariantResolver.select(variants, language)
    }

    /**
     * The match is exact. "sliding-animation" gives SLIDING_ANIMATION, while "Sliding-Animation"
     * or any unknown value falls back to NO_ANIMATION.
     */
    override fun getSearchHintVariant(): SearchHintAnimation {
        val searchHintVariant = firebaseRemoteConfig.getString("search_hint_variant")
        return remoteConfigSearchHintVariantResolver.parse(searchHintVariant)
    }

    /**
     * Returns whatever the keyword parser makes of receipt_detection_keywords, including null.
     */
    override fun getKeywordCondition(): KeywordCondition? {
        return keywordConditionJsonParser.parse(getStringValue("receipt_detection_keywords"))
    }

    /**
     * The remote parameter is selected by the key string, notif_expiring_items_config, not by the
     * method or parser names.
     */
    override fun getRaldeVexConfig(): NotificationExpiringShoppingListItemsConfig? {
        return notificationExpiringShoppingListItemsConfigJsonParser.parse(getStringValue("notif_expiring_items_config"))
    }

    /**
     * The key is notification_new_leaflets_silent_push. The result, including null, comes straight
     * from the parser.
     */
    override fun getTelvaVoConfig(): NotificationTelvaVoConfig? {
        return notificationTelvaVoConfigJsonParser.parse(getStringValue("notification_new_leaflets_silent_push"))
    }

    /**
     * The key is notif_observed_phrases_config. The result, including null, comes straight from
     * the parser.
     */
    override fun getDortaBexConfig(): NotificationDortaBexConfig? {
        return notificationDortaBexConfigJsonParser.parse(getStringValue("notif_observed_phrases_config"))
    }

    /**
     * Turning the string into a segment is left entirely to DortaBexSegmentParser.
     */
    override fun getDortaBexMainFeedItemSegment(): DortaBexSegment {
        val segment = firebaseRemoteConfig.getString("observed_phrases_main_feed_item_segment")
        return remoteConfigDortaBexMainFeedItemSegmentResolver.parse(segment)
    }

    /**
     * The match on type names is exact. "eod" gives END_OF_DAY and "24h" gives AFTER_24H. Anything
     * else, including "disabled", gives DISABLED, so an unknown value turns the cleaner off.
     */
    override fun getShoplistCleanerType(): ShoplistCleanerType {
        val protectionShoplist = firebaseRemoteConfig.getString("protection_shoplist")
        return remoteConfigShoppingListVersionHashCleanerTypeResolver.parse(protectionShoplist)
    }

    /**
     * Interpreting the string is left entirely to MainFeedFilterParser.
     */
    override fun getMainFeedFilter(): MainFeedFilter {
        val mainFeedFilterByLeaflets = firebaseRemoteConfig.getString("main_feed_filter_by_leaflets")
        return remoteConfigMainFeedFilterResolver.parse(mainFeedFilterByLeaflets)
    }

    /**
     * Choosing OLD or NEW from the string is left to AdInsertVersionResolver.
     */
    override fun getAdInsertVersion(): AdInsertVersion {
        val adInsertVersion = firebaseRemoteConfig.getString("ad_insert_version")
        return remoteConfigAdInsertVersionResolver.resolve(adInsertVersion)
    }

    /**
     * Expects a JSON array of numbers, so "[12, 34]" parses to [12, 34] and the JSON literal null
     * gives null. The same parser serves getLeafletCoverShowTrackingBrands with a different key.
     */
    override fun getLeafletPageVisitTrackingBrands(): List<Long>? {
        return trackingBrandsIdsJsonParser.parse(
            getStringValue("leaflet_page_visit_tracking_brands")
        )
    }

    /**
     * Same parsing as getLeafletPageVisitTrackingBrands, for the
     * leaflet_cover_show_tracking_brands key.
     */
    override fun getLeafletCoverShowTrackingBrands(): List<Long>? {
        return trackingBrandsIdsJsonParser.parse(
            getStringValue("leaflet_cover_show_tracking_brands")
        )
    }

    /**
     * Gives 0.0 when neither an activated value nor a default exists for the key.
     */
    override fun getGallerySwipeTolerance(): Double {
        return firebaseRemoteConfig.getDouble("gallery_swipe_tolerance")
    }

    override fun getDornetecRotationTime(): Long {
        return firebaseRemoteConfig.getLong("dornetec_rotation_time")
    }

    override fun getRateAppDataRemoveAfterUpdateCount(): Long {
        return firebaseRemoteConfig.getLong("rate_app_data_remove_after_update_count")
    }

    override fun getSearchSuggestionsDebounceTime(): Long {
        return firebaseRemoteConfig.getLong("search_suggestions_debounce_time")
    }

    override fun getDornetecRefreshTime(): Long {
        return firebaseRemoteConfig.getLong("dornetec_refresh_time")
    }

    override fun getNotifPermPromptShowLimit(): Long {
        return firebaseRemoteConfig.getLong("notif_perm_prompt_show_limit")
    }

    /**
     * The key uses the observed_phrases prefix rather than the method's name.
     */
    override fun getDortaBexBadgeRefreshSeconds(): Long {
        return firebaseRemoteConfig.getLong("observed_phrases_badge_refresh_seconds")
    }

    override fun getLeafletEnterCountPerBrandResetDays(): Long {
        return firebaseRemoteConfig.getLong("leaflet_enter_count_per_brand_reset_days")
    }

    override fun getPhraseSearchIncentiveShowExpirationInDays(): Long {
        return firebaseRemoteConfig.getLong("phrase_search_incentive_show_expiration_in_days")
    }

    override fun getSuggestionsLocalItemsMaxCount(): Long {
        return firebaseRemoteConfig.getLong("suggestions_local_items_max_count")
    }

    /**
     * The key has singular observed_phrase in it, unlike the other observed_phrases keys.
     */
    override fun getWeldeLioAddBrandsUpperLimit(): Long {
        return firebaseRemoteConfig.getLong("observed_phrase_add_brands_upper_limit")
    }

    override fun getShareDialogDataRemoveAfterUpdateCount(): Long {
        return firebaseRemoteConfig.getLong("share_dialog_data_remove_after_update_count")
    }

    override fun getSuggestionsBrandsMaxCount(): Long {
        return firebaseRemoteConfig.getLong("suggestions_brands_max_count")
    }

    override fun getNotifPermResetAskFlowDays(): Long {
        return firebaseRemoteConfig.getLong("notif_perm_reset_ask_flow_days")
    }

    override fun getFetchGalleryAdInsertsTimeoutMs(): Long {
        return firebaseRemoteConfig.getLong("fetch_gallery_ad_inserts_timeout_ms")
    }

    override fun getPageFetchLongTimeMs(): Long {
        return firebaseRemoteConfig.getLong("page_fetch_long_time_ms")
    }

    /**
     * Like every getBoolean getter here, this gives false when neither an activated value nor a
     * default exists for the key.
     */
    override fun isSendDetectedReceiptOnly(): Boolean {
        return firebaseRemoteConfig.getBoolean("send_detected_receipt_only")
    }

    override fun isLeafletEnterSearchGalleryEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean("leaflet_enter_search_gallery_enabled")
    }

    /**
     * The key is search_save_sort_type, without an enabled suffix.
     */
    override fun isSearchSaveSortTypeEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean("search_save_sort_type")
    }

    override fun isTermsAndPrivacyPolicyPropagationEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean("terms_and_privacy_policy_propagation")
    }

    override fun isTrackAdInsertDisplayedForIntermediateImage(): Boolean {
        return firebaseRemoteConfig.getBoolean("track_ad_insert_displayed_for_intermediate_image")
    }

    override fun isProfileFeatureEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean("profile_feature_enabled")
    }

    override fun isDornetecFeatureEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean("dornetec_feature_enabled")
    }

    override fun isLocationFeatureEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean("location_feature_enabled")
    }

    override fun isCmpSinglePermissionGrantedMeansGdprAccepted(): Boolean {
        return firebaseRemoteConfig.getBoolean("cmp_single_permission_granted_means_gdpr_accepted")
    }

    override fun isSearchGoToLeafletButtonVisible(): Boolean {
        return firebaseRemoteConfig.getBoolean("search_go_to_leaflet_button_visible")
    }

    /**
     * The key uses observed_phrases_feature_enabled rather than the method's name.
     */
    override fun isDortaBexFeatureEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean("observed_phrases_feature_enabled")
    }

    override fun isGallerySwipeToleranceEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean("gallery_swipe_tolerance_enabled")
    }

    override fun isSearchSortCategoriesTimeEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean("search_sort_categories_time_enabled")
    }

    override fun isCmpShowCmpIfOldGdprAccepted(): Boolean {
        return firebaseRemoteConfig.getBoolean("cmp_show_cmp_if_old_gdpr_accepted")
    }

    /**
     * The key uses new_leaflets_cell_feature_enabled rather than the method's name.
     */
    override fun isTelvaVoCellFeatureEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean("new_leaflets_cell_feature_enabled")
    }

    override fun isReceiptFeatureEnabled(): Boolean {
        return firebaseRemoteConfig.getBoolean("receipt_feature_enabled")
    }

    private fun getStringValue(key: String): String = firebaseRemoteConfig.getString(key)

    /**
     * Builds the parameterized type
     * RemoteConfigLanguageVariants<NotificationPermissionPromptModel> so Moshi can adapt the
     * generic class. The adapter is requested on every call, and caching by type is left to Moshi.
     */
    private fun getBrandPopupPromptVariants(): RemoteConfigLanguageVariants<NotificationPermissionPromptModel>? {
        val variantsJson = getStringValue("notif_perm_model_brand_popup")
        val variantsType = Types.newParameterizedType(
            RemoteConfigLanguageVariants::class.java,
            NotificationPermissionPromptModel::class.java
        )

        return languageVariantsParser.moshi.adapter<RemoteConfigLanguageVariants<NotificationPermissionPromptModel>>(
            variantsType
        ).fromJson(variantsJson)
    }

    /**
     * Same parsing as getBrandPopupPromptVariants, reading notif_perm_model_brand_settings.
     */
    private fun getBrandSettingsPromptVariants(): RemoteConfigLanguageVariants<NotificationPermissionPromptModel>? {
        val variantsJson = getStringValue("notif_perm_model_brand_settings")
        val variantsType = Types.newParameterizedType(
            RemoteConfigLanguageVariants::class.java,
            NotificationPermissionPromptModel::class.java
        )

        return languageVariantsParser.moshi.adapter<RemoteConfigLanguageVariants<NotificationPermissionPromptModel>>(
            variantsType
        ).fromJson(variantsJson)
    }

    /**
     * Same parsing, reading notif_perm_model_main_screen_popup.
     */
    private fun getMainScreenPopupPromptVariants(): RemoteConfigLanguageVariants<NotificationPermissionPromptModel>? {
        val variantsJson = getStringValue("notif_perm_model_main_screen_popup")
        val variantsType = Types.newParameterizedType(
            RemoteConfigLanguageVariants::class.java,
            NotificationPermissionPromptModel::class.java
        )

        return languageVariantsParser.moshi.adapter<RemoteConfigLanguageVariants<NotificationPermissionPromptModel>>(
            variantsType
        ).fromJson(variantsJson)
    }

    /**
     * Same parsing, reading notif_perm_model_main_screen_settings.
     */
    private fun getMainScreenSettingsPromptVariants(): RemoteConfigLanguageVariants<NotificationPermissionPromptModel>? {
        val variantsJson = getStringValue("notif_perm_model_main_screen_settings")
        val variantsType = Types.newParameterizedType(
            RemoteConfigLanguageVariants::class.java,
            NotificationPermissionPromptModel::class.java
        )

        return languageVariantsParser.moshi.adapter<RemoteConfigLanguageVariants<NotificationPermissionPromptModel>>(
            variantsType
        ).fromJson(variantsJson)
    }

    /**
     * Same parsing with EncouragingItem as the type argument, so the adapter builds that element
     * type instead of prompts.
     */
    private fun getReceiptCellInfoVariants(): RemoteConfigLanguageVariants<EncouragingItem>? {
        val variantsJson = getStringValue("receipt_cell_info_shoppingList")
        val variantsType = Types.newParameterizedType(
            RemoteConfigLanguageVariants::class.java,
            EncouragingItem::class.java
        )

        return languageVariantsParser.moshi.adapter<RemoteConfigLanguageVariants<EncouragingItem>>(
            variantsType
        ).fromJson(variantsJson)
    }
}
