/*
 * Declares how app code reads remotely configured feature flags, limits, timeouts and per-language
 * prompt texts, plus the two calls that load those values. The interface fixes no order between
 * initialize and fetch, so code that needs loaded values should read them inside the callbacks
 * these two calls take. Nullable getters let an implementation report no value, so callers must
 * handle null. Durations and counts come back as plain Long, and the unit appears only in the
 * method name, such as Ms, Seconds or Days.
 */
package app.featureflags

import app.remoteconfig.AdInsertVersion
import app.remoteconfig.LanguageVariant
import app.remoteconfig.MainFeedFilter
import app.remoteconfig.DortaBexSegment
import app.remoteconfig.SearchHintAnimation
import app.remoteconfig.ShoplistCleanerType
import com.brarato.featureflags.remoteconfig.EncouragingItem
import com.brarato.featureflags.remoteconfig.KeywordCondition
import com.brarato.featureflags.remoteconfig.NotificationExpiringShoppingListItemsConfig
import com.brarato.featureflags.remoteconfig.NotificationTelvaVoConfig
import com.brarato.featureflags.remoteconfig.NotificationDortaBexConfig
import com.brarato.featureflags.remoteconfig.NotificationPermissionPromptModel

interface FeatureFlagsConfig {
	fun getNotificationsVariant(): String
	fun getNotifPermAfterWithdrawResetDays(): Long
	/**
	 * The callback takes no arguments, so a listener learns only that the fetch succeeded and must
	 * read the values it needs again.
	 */
	fun fetch(onFetchSuccess: () -> Unit)
	/**
	 * The caller learns only that initialization completed through onComplete; no values are
	 * passed to it.
	 */
	fun initialize(onComplete: () -> Unit)
	/**
	 * Each ...Prompt method takes a LanguageVariant, so the returned
	 * NotificationPermissionPromptModel can differ per language.
	 */
	fun getBrandPopupPrompt(language: LanguageVariant): NotificationPermissionPromptModel?
	fun getMainScreenPopupPrompt(language: LanguageVariant): NotificationPermissionPromptModel?
	fun getMainScreenSettingsPrompt(language: LanguageVariant): NotificationPermissionPromptModel?
	fun getBrandSettingsPrompt(language: LanguageVariant): NotificationPermissionPromptModel?
	fun getReceiptCellInfoShoppingList(language: LanguageVariant): EncouragingItem?
	fun getSearchHintVariant(): SearchHintAnimation
	/**
	 * Unlike the enum-like getters around it, the config-object getters from here down to
	 * getDortaBexConfig are nullable, so a missing config must be handled by the caller.
	 */
	fun getKeywordCondition(): KeywordCondition?
	fun getRaldeVexConfig(): NotificationExpiringShoppingListItemsConfig?
	fun getTelvaVoConfig(): NotificationTelvaVoConfig?
	fun getDortaBexConfig(): NotificationDortaBexConfig?
	fun getDortaBexMainFeedItemSegment(): DortaBexSegment
	fun getShoplistCleanerType(): ShoplistCleanerType
	fun getMainFeedFilter(): MainFeedFilter
	fun getAdInsertVersion(): AdInsertVersion
	/**
	 * Null and an empty list are distinct results here, so callers must decide whether null means
	 * track no brands or something else.
	 */
	fun getLeafletPageVisitTrackingBrands(): List<Long>?
	fun getLeafletCoverShowTrackingBrands(): List<Long>?
	fun getGallerySwipeTolerance(): Double
	fun getDornetecRotationTime(): Long
	fun getRateAppDataRemoveAfterUpdateCount(): Long
	fun getSearchSuggestionsDebounceTime(): Long
	fun getDornetecRefreshTime(): Long
	fun getNotifPermPromptShowLimit(): Long
	fun getDortaBexBadgeRefreshSeconds(): Long
	fun getLeafletEnterCountPerBrandResetDays(): Long
	fun getPhraseSearchIncentiveShowExpirationInDays(): Long
	fun getSuggestionsLocalItemsMaxCount(): Long
	fun getWeldeLioAddBrandsUpperLimit(): Long
	fun getShareDialogDataRemoveAfterUpdateCount(): Long
	fun getSuggestionsBrandsMaxCount(): Long
	fun getNotifPermResetAskFlowDays(): Long
	/**
	 * Both timeouts are plain Long milliseconds, going by their names, and carry no bounds in this
	 * contract.
	 */
	fun getFetchGalleryAdInsertsTimeoutMs(): Long
	fun getPageFetchLongTimeMs(): Long
	/**
	 * The Boolean getters from here on are independent switches, and the contract defines no
	 * dependency between them.
	 */
	fun isSendDetectedReceiptOnly(): Boolean
	fun isLeafletEnterSearchGalleryEnabled(): Boolean
	fun isSearchSaveSortTypeEnabled(): Boolean
	fun isTermsAndPrivacyPolicyPropagationEnabled(): Boolean
	fun isTrackAdInsertDisplayedForIntermediateImage(): Boolean
	fun isProfileFeatureEnabled(): Boolean
	fun isDornetecFeatureEnabled(): Boolean
	fun isLocationFeatureEnabled(): Boolean
	fun isCmpSinglePermissionGrantedMeansGdprAccepted(): Boolean
	fun isSearchGoToLeafletButtonVisible(): Boolean
	fun isDortaBexFeatureEnabled(): Boolean
	fun isGallerySwipeToleranceEnabled(): Boolean
	fun isSearchSortCategoriesTimeEnabled(): Boolean
	fun isCmpShowCmpIfOldGdprAccepted(): Boolean
	fun isTelvaVoCellFeatureEnabled(): Boolean
	fun isReceiptFeatureEnabled(): Boolean
}
