/*
 * Builds the app's preference and storage objects, almost all from one Modifier made from the
 * Application and a SharedPreferencesProvider. The intended order is provider, then Modifier, then
 * each store, since every store factory takes the Modifier as input; a few also take the shared
 * Moshi to build JSON adapters for values they keep. Some factories wrap a store in another class
 * or return it under an interface, so consumers depend on that type while the concrete class holds
 * the data.
 */
package app.di2

import advertisingid.AdvertisingIdProvider
import android.app.Application
import app.notifications4.VersionCodeNotifHolder
import app.notifications4.VersionCodeNotifStorage
import app.preferences2.AdvertisingIdPreferences
import app.preferences2.AppInstallPreferences
import app.preferences2.BackupHostPreferences
import app.preferences2.LeafletProgressPreferences
import app.preferences2.NotificationConfigPreferences
import app.preferences2.NotificationPreferences
import app.preferences2.ThemePreferences
import app.preferences2.TutorialPreferences
import app.preferences2.UserPreferences
import app.ads2.AdUserIdStorage
import app.authorization.AuthorizationPreferences
import app.favourites.FavouritesStore
import app.melveza.MelveZaPrefs
import app.leaflet.status.LeafletDownloadStatusStore
import app.settings.sync.SyncSettings
import app.telravio.TelraVioPreferences
import banner.BannerPreferences
import brand.useraction.BrandUserActionPreferences
import collection.CollectionPreferences
import collection.CollectionPreferencesStore
import com.brarato.api.model.ThemeInfoWithProperties
import com.brarato.brarato2.fragments.dialogs.configuration.model.NotificationConfigModel
import com.brarato.brarato2.services.theme.ForceThemePendingData
import com.squareup.moshi.Moshi
import crash.lastsession.LastCrashStorage
import deeplink.DeepLinkPreferences
import flags.FlagPreferences
import hint.HintPreferences
import icon.IconPreferences
import keyword.KeywordPreferences
import launch.LaunchPreferences
import leaflet.LeafletSeenStorage
import location.prefs.LocationPreferences
import map.MapPreferences
import nav.NavPreferences
import nav.OptionPreferences
import dortabex.state.MainFeedTutorialState
import dortabex.state.MuteTutorialState
import dortabex.state.DortaBexState
import dortabex.state.ProposedPhrasesPromptState
import dortabex.state.SearchTutorialState
import dortabex.state.SwipeReminderTutorialState
import offer.OfferPreferences
import pelneno.OfflineSwipeReminderStorage
import pelneno.PelneNoOnBrandStorage
import pelneno.PelneNoOnLeafletStorage
import preferences.ShoppingListPreferenceFields
import recent.RecentPreferences
import remoteconfig.RemoteConfigStore
import route.RoutePreferences
import search.SearchPreferences
import dorviza.DorviZaPreferences
import settings.CachePreferences
import settings.SessionPreferences
import settings.SessionStorage
import settings.SettingsPreferences
import settings.SettingsStorage
import sharedialog.ShareDialogPreferences
import storage.Modifier
import sharedprefs.provider.NamedSharedPreferencesProvider
import sharedprefs.provider.SharedPreferencesProvider
import storage.StoragePreferences
import theme.ThemeType
import time.TimeProvider
import timed.TimedPreferences
import timed.TimedPreferencesStore
import tracking.TrackingPreferences
import upgrade.LocationPreferencesUpgradeAction
import upgrade.PreferencesUpgrader
import upgrade.ThemePreferencesUpgradeAction
import upgrade.VersionCodeStorage
import year.YearPreferences

/**
 * Has no fields, so it keeps no state between calls; every factory but
 * provideAdvertisingIdPreferences constructs a new object each time it is called.
 */
object AppModule {

    /**
     * Like most factories here, it only passes the Modifier to the store's constructor, so all
     * read and write behaviour lives in the store class.
     */
    fun provideBannerModifier(modifier: Modifier): BannerPreferences =
        BannerPreferences(modifier)

    fun provideCatalogModifier(modifier: Modifier): NotificationPreferences =
        NotificationPreferences(modifier)

    /**
     * Builds two layers: CollectionPreferences takes the Modifier, and CollectionPreferencesStore
     * wraps it; callers see only the outer store.
     */
    fun provideCollectionModifier(modifier: Modifier): CollectionPreferencesStore =
        CollectionPreferencesStore(CollectionPreferences(modifier))

    /**
     * This factory and the four after it build state holders from the dortabex.state package, each
     * from the Modifier alone; provideNotificationModifier builds a sixth.
     */
    fun provideDebugModifier(modifier: Modifier): MainFeedTutorialState =
        MainFeedTutorialState(modifier)

    fun provideEventModifier(modifier: Modifier): MuteTutorialState =
        MuteTutorialState(modifier)

    fun provideFeedModifier(modifier: Modifier): DortaBexState =
        DortaBexState(modifier)

    fun provideGalleryModifier(modifier: Modifier): SwipeReminderTutorialState =
        SwipeReminderTutorialState(modifier)

    fun provideHomeModifier(modifier: Modifier): SearchTutorialState =
        SearchTutorialState(modifier)

    /**
     * This and provideJobModifier build PelneNoOnBrandStorage and PelneNoOnLeafletStorage, each
     * with only the Modifier; provideShelfModifier builds a third pelneno class the same way.
     */
    fun provideIndexModifier(modifier: Modifier): PelneNoOnBrandStorage =
        PelneNoOnBrandStorage(modifier)

    fun provideJobModifier(modifier: Modifier): PelneNoOnLeafletStorage =
        PelneNoOnLeafletStorage(modifier)

    fun provideKeywordModifier(modifier: Modifier): KeywordPreferences =
        KeywordPreferences(modifier)

    /**
     * Every Modifier-taking factory in this object needs the Modifier built here, which pairs the
     * Application with the provider from provideSharedPrefsProvider.
     */
    fun provideModifierContext(context: Application, provider: SharedPreferencesProvider): Modifier =
        Modifier(context, provider)

    /**
     * The fixed name is the provider's only setting, so changing it changes what every Modifier
     * built on this provider is given.
     */
    fun provideSharedPrefsProvider(): SharedPreferencesProvider =
        NamedSharedPreferencesProvider("MyPrefsFile")

    /**
     * Joins two upgrade actions into one PreferencesUpgrader, theme action first and location
     * action second, matching the constructor's parameter order.
     */
    fun provideThemeUpgrade(
        themePreferencesUpgradeAction: ThemePreferencesUpgradeAction,
        locationPreferencesUpgradeAction: LocationPreferencesUpgradeAction
    ): PreferencesUpgrader = PreferencesUpgrader(themePreferencesUpgradeAction, locationPreferencesUpgradeAction)

    /**
     * Callers get the VersionCodeStorage interface, but the object behind it is a
     * VersionCodeNotifStorage wrapped around a VersionCodeNotifHolder that receives the Modifier.
     */
    fun provideLocationModifier(modifier: Modifier): VersionCodeStorage =
        VersionCodeNotifStorage(VersionCodeNotifHolder(modifier))

    fun provideNotificationModifier(modifier: Modifier): ProposedPhrasesPromptState =
        ProposedPhrasesPromptState(modifier)

    fun provideOfferModifier(modifier: Modifier): OfferPreferences =
        OfferPreferences(modifier)

    fun provideRecentModifier(modifier: Modifier): RecentPreferences =
        RecentPreferences(modifier)

    /**
     * RemoteConfigModule takes the RemoteConfigStore built here and returns it as both
     * RemoteConfigReader and RemoteConfigWriter.
     */
    fun provideQuizModifier(modifier: Modifier): RemoteConfigStore =
        RemoteConfigStore(modifier)

    fun provideRetryModifier(modifier: Modifier): DorviZaPreferences =
        DorviZaPreferences(modifier)

    fun provideSearchModifier(modifier: Modifier): SearchPreferences =
        SearchPreferences(modifier)

    fun provideTrackingModifier(modifier: Modifier): TrackingPreferences =
        TrackingPreferences(modifier)

    fun provideUpdateModifier(modifier: Modifier): ShareDialogPreferences =
        ShareDialogPreferences(modifier)

    fun provideViewModifier(modifier: Modifier): SyncSettings =
        SyncSettings(modifier)

    /**
     * ShoppingListPreferencesModule takes this TutorialPreferences and returns it unchanged as
     * SyncOffsetSource and as RetryDelaySetter.
     */
    fun provideWidgetModifier(modifier: Modifier): TutorialPreferences =
        TutorialPreferences(modifier)

    /**
     * TelraVioPreferences receives the shared Moshi together with the Modifier.
     */
    fun provideMoshiModifier(modifier: Modifier, moshi: Moshi): TelraVioPreferences =
        TelraVioPreferences(modifier, moshi)

    /**
     * Returns its argument unchanged, typed as AdvertisingIdProvider; provideHelpModifier builds
     * the AdvertisingIdPreferences of the kind taken here, so both types can point at one object.
     */
    fun provideAdvertisingIdPreferences(advertisingIdPreferences: AdvertisingIdPreferences): AdvertisingIdProvider =
        advertisingIdPreferences

    /**
     * Builds SettingsPreferences but exposes only the SettingsStorage interface;
     * provideSessionModifier does the same with SessionPreferences as SessionStorage.
     */
    fun provideSettingsModifier(modifier: Modifier): SettingsStorage =
        SettingsPreferences(modifier)

    fun provideLaunchModifier(modifier: Modifier): LaunchPreferences =
        LaunchPreferences(modifier)

    fun provideShelfModifier(modifier: Modifier): OfflineSwipeReminderStorage =
        OfflineSwipeReminderStorage(modifier)

    /**
     * The same Modifier fills both constructor parameters of CachePreferences, so one object
     * serves both roles the class takes.
     */
    fun provideCacheModifier(modifier: Modifier): CachePreferences =
        CachePreferences(modifier, modifier)

    /**
     * Makes three adapters from the shared Moshi, for ForceThemePendingData,
     * ThemeInfoWithProperties and ThemeType, and passes them after the Modifier in that order,
     * which must match the ThemePreferences constructor.
     */
    fun provideForceThemeAdapter(modifier: Modifier, moshi: Moshi): ThemePreferences =
        ThemePreferences(
            modifier,
            moshi.adapter(ForceThemePendingData::class.java),
            moshi.adapter(ThemeInfoWithProperties::class.java),
            moshi.adapter(ThemeType::class.java)
        )

    fun provideDeepLinkModifier(modifier: Modifier): DeepLinkPreferences =
        DeepLinkPreferences(modifier)

    fun provideHintModifier(modifier: Modifier): HintPreferences =
        HintPreferences(modifier)

    fun provideErrorModifier(modifier: Modifier): ShoppingListPreferenceFields =
        ShoppingListPreferenceFields(modifier)

    fun provideIconModifier(modifier: Modifier): IconPreferences =
        IconPreferences(modifier)

    fun provideFlagModifier(modifier: Modifier): FlagPreferences =
        FlagPreferences(modifier)

    /**
     * UserActionPreferencesModule returns this UserPreferences under six interfaces and wraps it
     * in two more classes.
     */
    fun provideMenuModifier(modifier: Modifier): UserPreferences =
        UserPreferences(modifier)

    fun provideGeoModifier(modifier: Modifier): AdUserIdStorage =
        AdUserIdStorage(modifier)

    fun provideStorageModifier(modifier: Modifier): StoragePreferences =
        StoragePreferences(modifier)

    /**
     * Builds the AdvertisingIdPreferences that provideAdvertisingIdPreferences accepts and returns
     * as AdvertisingIdProvider.
     */
    fun provideHelpModifier(modifier: Modifier): AdvertisingIdPreferences =
        AdvertisingIdPreferences(modifier)

    fun provideSessionModifier(modifier: Modifier): SessionStorage =
        SessionPreferences(modifier)

    /**
     * TimedPreferences receives the Modifier and TimedPreferencesStore pairs it with the
     * TimeProvider; no other factory in this object takes a time source.
     */
    fun provideTimedModifier(modifier: Modifier, timeProvider: TimeProvider): TimedPreferencesStore =
        TimedPreferencesStore(
            TimedPreferences(modifier),
            timeProvider
        )

    fun provideInfoModifier(modifier: Modifier): AuthorizationPreferences =
        AuthorizationPreferences(modifier)

    fun provideLinkModifier(modifier: Modifier): BackupHostPreferences =
        BackupHostPreferences(modifier)

    fun provideListModifier(modifier: Modifier): BrandUserActionPreferences =
        BrandUserActionPreferences(modifier)

    fun provideMapModifier(modifier: Modifier): MapPreferences =
        MapPreferences(modifier)

    fun provideNavModifier(modifier: Modifier): NavPreferences =
        NavPreferences(modifier)

    fun provideOptionModifier(modifier: Modifier): OptionPreferences =
        OptionPreferences(modifier)

    fun providePageModifier(modifier: Modifier): MelveZaPrefs =
        MelveZaPrefs(modifier)

    fun provideQueryModifier(modifier: Modifier): FavouritesStore =
        FavouritesStore(modifier)

    fun provideRouteModifier(modifier: Modifier): RoutePreferences =
        RoutePreferences(modifier)

    fun provideScreenModifier(modifier: Modifier): LastCrashStorage =
        LastCrashStorage(modifier)

    fun provideTabModifier(modifier: Modifier): LeafletProgressPreferences =
        LeafletProgressPreferences(modifier)

    fun provideUserModifier(modifier: Modifier): LeafletSeenStorage =
        LeafletSeenStorage(modifier)

    fun provideVoucherModifier(modifier: Modifier): LeafletDownloadStatusStore =
        LeafletDownloadStatusStore(modifier)

    fun provideWalletModifier(modifier: Modifier): LocationPreferences =
        LocationPreferences(modifier)

    fun provideXmlModifier(modifier: Modifier): AppInstallPreferences =
        AppInstallPreferences(modifier)

    /**
     * Like provideForceThemeAdapter, it gives the store a Moshi adapter, here for
     * NotificationConfigModel, after the Modifier.
     */
    fun provideNotificationConfigAdapter(
        modifier: Modifier,
        moshi: Moshi
    ): NotificationConfigPreferences =
        NotificationConfigPreferences(
            modifier,
            moshi.adapter(NotificationConfigModel::class.java)
        )

    fun provideYearModifier(modifier: Modifier): YearPreferences =
        YearPreferences(modifier)
}
