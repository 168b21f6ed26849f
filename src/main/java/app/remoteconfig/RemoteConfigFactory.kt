/*
 * Builds the remote-config pieces: the Firebase instance, a new RemoteConfigDefaults bundling
 * seven default holders, and a RemoteConfigReader wired from sixteen collaborators.
 * createRemoteConfigSettings takes the Firebase instance and the defaults as parameters, so both
 * are built before it. Nothing is cached, so each call creates new objects apart from the Firebase
 * singleton.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigFactory {
    /**
     * Returns the Firebase singleton for the default app; getInstance throws if the default
     * FirebaseApp is not initialized yet.
     */
    fun getFirebaseRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Each call builds new default holders, and the arguments are positional, so they must follow
     * the order of the RemoteConfigDefaults constructor.
     */
    fun createDefaultValuesProvider(): RemoteConfigDefaults =
        RemoteConfigDefaults(
            NotificationTextDefaults(),
            FeatureEnabledDefault(),
            FeatureEnabledFallback(),
            NotificationPollingDefault(),
            NarrowQuietHoursDefault(),
            QuietHoursDefault(),
            TrackingBrandIds(),
        )

    /**
     * Despite its name, this returns a RemoteConfigReader. All sixteen arguments are forwarded
     * unchanged and in the same order, so any reordering of the reader's parameters must be
     * mirrored here. The annotation silences the long-parameter-list warning that sixteen
     * parameters trigger.
     */
    @Suppress("LongParameterList")
    fun createRemoteConfigSettings(
        firebaseRemoteConfig: FirebaseRemoteConfig,
        remoteConfigDefaultValuesProvider: RemoteConfigDefaults,
        remoteConfigLanguageVariantsParser: MoshiHolder,
        remoteConfigLanguageVariantResolver: RemoteConfigVariantSelector,
        notificationTelvaVoConfigJsonParser: NotificationTelvaVoConfigJsonParser,
        notificationExpiringShoppingListItemsConfigJsonParser: NotificationRaldeVexConfigJsonParser,
        remoteConfigAdInsertVersionResolver: AdInsertVersionResolver,
        remoteConfigMainFeedFilterResolver: MainFeedFilterParser,
        remoteConfigStatusManager: RemoteConfigStatusManager,
        remoteConfigSearchHintVariantResolver: SearchHintAnimationResolver,
        remoteConfigShoppingListVersionHashCleanerTypeResolver: ShoplistCleanerTypeResolver,
        remoteConfigDortaBexMainFeedItemSegmentResolver: DortaBexSegmentParser,
        remoteConfigStringToListConverter: StringToListConverter,
        trackingBrandsIdsJsonParser: TrackingBrandsIdsJsonParser,
        keywordConditionJsonParser: KeywordConditionJsonParser,
        notificationDortaBexConfigJsonParser: NotificationDortaBexConfigJsonParser,
    ) = RemoteConfigReader(
        firebaseRemoteConfig,
        remoteConfigDefaultValuesProvider,
        remoteConfigLanguageVariantsParser,
        remoteConfigLanguageVariantResolver,
        notificationTelvaVoConfigJsonParser,
        notificationExpiringShoppingListItemsConfigJsonParser,
        remoteConfigAdInsertVersionResolver,
        remoteConfigMainFeedFilterResolver,
        remoteConfigStatusManager,
        remoteConfigSearchHintVariantResolver,
        remoteConfigShoppingListVersionHashCleanerTypeResolver,
        remoteConfigDortaBexMainFeedItemSegmentResolver,
        remoteConfigStringToListConverter,
        trackingBrandsIdsJsonParser,
        keywordConditionJsonParser,
        notificationDortaBexConfigJsonParser,
    )
}
