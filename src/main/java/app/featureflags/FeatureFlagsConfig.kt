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

/**
 * Each setting has its own accessor, so callers depend only on this interface and never on where
 * the values come from.
 */
interface FeatureFlagsConfig {
	fun getDelayMillis(): Long
	fun getSearchHintAnimation(): SearchHintAnimation
	fun getKeywordCondition(): KeywordCondition
	fun getRaldeVexConfig(): NotificationExpiringShoppingListItemsConfig
	fun isEnabled(): Boolean
	/**
	 * Each build...Prompt method takes a LanguageVariant, so the returned
	 * NotificationPermissionPromptModel can differ per language.
	 */
	fun buildKeywordPrompt(languageVariant: LanguageVariant): NotificationPermissionPromptModel
	fun getLastTimestamp(): Long
	fun getCounter(): Long
	fun isLeafletsNotificationEnabled(): Boolean
	fun getDortaBexConfig(): NotificationDortaBexConfig
	fun getDortaBexSegment(): DortaBexSegment
	/**
	 * The callback takes no arguments, so a listener learns only that something changed and must
	 * read the values it needs again.
	 */
	fun setOnChangeListener(listener: () -> Unit)
	fun getNotificationChannelId(): String
	fun getScoreThreshold(): Double
	fun buildLeafletsPrompt(languageVariant: LanguageVariant): NotificationPermissionPromptModel
	fun getTelvaVoConfig(): NotificationTelvaVoConfig
	fun getShoplistCleanerType(): ShoplistCleanerType
	fun getMainFeedFilter(): MainFeedFilter
	fun getBudget(): Long
	fun isKeywordNotificationEnabled(): Boolean
	fun getShopIds(): List<Long>
	fun getAdInsertVersion(): AdInsertVersion
	fun getInterval(): Long
	fun getLastPromptTimestamp(): Long
	fun setOnDismissListener(listener: () -> Unit)
	fun isPromptDismissed(): Boolean
	fun getTimeoutMillis(): Long
	/**
	 * This is a property rather than a getter function, so Kotlin callers read it without
	 * parentheses.
	 */
	val isActive: Boolean
	/**
	 * Like the prompts, this value depends on the language variant passed in.
	 */
	fun getEncouragingItem(languageVariant: LanguageVariant): EncouragingItem
	fun getRefreshIntervalMillis(): Long
	fun isSearchEnabled(): Boolean
	fun getCacheLifetimeMillis(): Long
	fun getRetryDelayMillis(): Long
	fun isSyncEnabled(): Boolean
	fun getStartTimestamp(): Long
	fun getEndTimestamp(): Long
	fun isBannerEnabled(): Boolean
	fun buildShoppingListPrompt(languageVariant: LanguageVariant): NotificationPermissionPromptModel
	fun isRatingPromptEnabled(): Boolean
	fun getBrandIds(): List<Long>
	fun getMinimumCount(): Long
	fun isOfflineModeEnabled(): Boolean
	fun getMaximumCount(): Long
	fun isRecommendationsEnabled(): Boolean
	fun isMapEnabled(): Boolean
	fun isLoyaltyEnabled(): Boolean
	fun getSessionThreshold(): Long
	fun getDisplayLimit(): Long
	fun isExperimentEnabled(): Boolean
	fun isNewLayoutEnabled(): Boolean
	fun buildDortaBexPrompt(languageVariant: LanguageVariant): NotificationPermissionPromptModel
	fun isTrackingEnabled(): Boolean
}
