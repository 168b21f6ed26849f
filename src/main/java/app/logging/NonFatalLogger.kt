/*
 * Reports non-fatal problems to Firebase Crashlytics through the FirebaseCrashlytics instance
 * passed into the constructor. Each report method either builds a specific exception type from its
 * arguments or accepts one the caller already built. It then passes that exception to
 * recordException, the only place that calls crashlytics.recordException. Nothing is thrown here:
 * each call records and returns. Only the lifecycle null-pointer report sets Crashlytics custom
 * keys before recording, so the order of those two steps matters there.
 */
package app.logging

import android.net.Uri

import androidx.lifecycle.Lifecycle

import com.brarato.api.model.leaflet.LeafletPage
import app.pages.PageList

import com.brarato.brarato2.activities.display.leaflet.fragment.ad.brandlift.BrandLiftException
import com.brarato.brarato2.activities.display.leaflet.fragment.ad.brandlift.BrandLiftTimeoutException
import com.brarato.brarato2.fragments.dialogs.configuration.model.OnboardingScreenConfigModel
import com.brarato.brarato2.offline.utils.exceptions.CantCreateFileDirectoryException
import com.brarato.brarato2.offline.utils.exceptions.CantDeleteFileException
import com.brarato.brarato2.offline.utils.exceptions.LowStorageException
import com.brarato.brarato2.offline.utils.exceptions.SplashScreenTimeoutException
import com.brarato.brarato2.utils.fabric.AllTelvaVoForBottomSheetNotFoundException
import com.brarato.brarato2.utils.fabric.BooleanConditionNotImplementedEvaluationException
import com.brarato.brarato2.utils.fabric.BrandDbMigrationWithDefaultShops
import com.brarato.brarato2.utils.fabric.CantStartWelraRioWorkerException
import com.brarato.brarato2.utils.fabric.CleaningShoppingListException
import com.brarato.brarato2.utils.fabric.ClevertapNotificationChannelDisabledException
import com.brarato.brarato2.utils.fabric.CookiesRemovalException
import com.brarato.brarato2.utils.fabric.CurrentPageIndexExceedsPagesSizeException
import com.brarato.brarato2.utils.fabric.DayCheckNotImplementedKeyEvaluationException
import com.brarato.brarato2.utils.fabric.DefaultsToPdfExtensionException
import com.brarato.brarato2.utils.fabric.DownloadLeafletPageException
import com.brarato.brarato2.utils.fabric.EmptyDeepLinkException
import com.brarato.brarato2.utils.fabric.RaldeVexNotificationChannelDisabledException
import com.brarato.brarato2.utils.fabric.FeedCouldNotBeLoadedException
import com.brarato.brarato2.utils.fabric.FetchNotificationConfigException
import com.brarato.brarato2.utils.fabric.GdprConsentSendException
import com.brarato.brarato2.utils.fabric.GetShoppingListSortTypeException
import com.brarato.brarato2.utils.fabric.HourAndMinuteParseException
import com.brarato.brarato2.utils.fabric.ImageClassificationException
import com.brarato.brarato2.utils.fabric.InconsistenciesInShoppingListDataException
import com.brarato.brarato2.utils.fabric.InstallReferrerDeeplinkDecodeException
import com.brarato.brarato2.utils.fabric.InstallReferrerServiceDisconnectedException
import com.brarato.brarato2.utils.fabric.InstallReferrerSetupException
import com.brarato.brarato2.utils.fabric.InvalidAdInsertAfterPageException
import com.brarato.brarato2.utils.fabric.InvalidReceiptFileSizeException
import com.brarato.brarato2.utils.fabric.LeafletNotFoundException
import com.brarato.brarato2.utils.fabric.LeafletNotFoundForImpressionTrackException
import com.brarato.brarato2.utils.fabric.LeafletViewTapCalledWithUnsupportedPageTypeException
import com.brarato.brarato2.utils.fabric.MissingApiLoyaltyCardIdException
import com.brarato.brarato2.utils.fabric.MissingApiLoyaltyCardImageException
import com.brarato.brarato2.utils.fabric.NetworkConnectionManagerNotListeningException
import com.brarato.brarato2.utils.fabric.TelvaVoNotificationDuplicateException
import com.brarato.brarato2.utils.fabric.NewShopsNotificationChannelDisabledException
import com.brarato.brarato2.utils.fabric.NoDefaultShoppingListException
import com.brarato.brarato2.utils.fabric.NonExistentShoppingListIdException
import com.brarato.brarato2.utils.fabric.NotificationDataFetchWorkerException
import com.brarato.brarato2.utils.fabric.NotificationPropertiesParseException
import com.brarato.brarato2.utils.fabric.NullOnboardingScreenConditionModelException
import com.brarato.brarato2.utils.fabric.NullOnboardingScreenConfigModelException
import com.brarato.brarato2.utils.fabric.NullUserLocationSavedInCacheObjectException
import com.brarato.brarato2.utils.fabric.ObservedOffersNotificationChannelDisabledException
import com.brarato.brarato2.utils.fabric.OldSilentPushNotificationTypeReceivedException
import com.brarato.brarato2.utils.fabric.PageFetchFail
import com.brarato.brarato2.utils.fabric.PageFetchLongTimeout
import com.brarato.brarato2.utils.fabric.PageFetchNoInternetConnection
import com.brarato.brarato2.utils.fabric.PageFetchNoInternetConnectionCheck
import com.brarato.brarato2.utils.fabric.ReachMaxConditionDepthException
import com.brarato.brarato2.utils.fabric.RemoveSeenPagesIncompleteException
import com.brarato.brarato2.utils.fabric.RoomCustomMigrationException
import com.brarato.brarato2.utils.fabric.RoomCustomMigrationSuccess
import com.brarato.brarato2.utils.fabric.SaveReceiptImageException
import com.brarato.brarato2.utils.fabric.ScrollStateIdleAndNoPositionException
import com.brarato.brarato2.utils.fabric.SelectedIllegalPagePositionException
import com.brarato.brarato2.utils.fabric.SendClickedNotificationException
import com.brarato.brarato2.utils.fabric.SendShowedNotificationException
import com.brarato.brarato2.utils.fabric.SentClevertapNotificationWithoutConsentToNotificationException
import com.brarato.brarato2.utils.fabric.SentRaldeVexNotificationWithoutConsentToNotificationException
import com.brarato.brarato2.utils.fabric.SentTelvaVoNotificationWithoutConsentToNotificationException
import com.brarato.brarato2.utils.fabric.SentNewObservedOffersNotificationWithoutConsentToNotificationException
import com.brarato.brarato2.utils.fabric.SeveralTelvaVoForBottomSheetNotFoundException
import com.brarato.brarato2.utils.fabric.SharedShoppingListReceivingChangesException
import com.brarato.brarato2.utils.fabric.SharedShoppingListSendingChangesException
import com.brarato.brarato2.utils.fabric.SharedShoppingListSendingChangesIOException
import com.brarato.brarato2.utils.fabric.ShoppingListsVersionHashCleanerFailedException
import com.brarato.brarato2.utils.fabric.SplashScreenExitAnimationTimeoutException
import com.brarato.brarato2.utils.fabric.DorneTecSwiperNotInitializedException
import com.brarato.brarato2.utils.fabric.UnexpectedError
import com.brarato.brarato2.utils.fabric.UniversalProductOfferWithoutCategoryIdException
import com.brarato.brarato2.utils.fabric.UpdateShopWhenShopsNotSetException
import com.brarato.brarato2.utils.fabric.UpdateShoppingListSortTypeException
import com.brarato.brarato2.utils.fabric.UserLockedException
import com.brarato.brarato2.utils.fabric.UserRegulationsSendException
import com.brarato.brarato2.utils.fabric.ViewConfigKeyNotFoundException
import com.brarato.brarato2.utils.fabric.VoiceRecognitionServiceCheckException
import com.brarato.brarato2.utils.webview.BrandLiftWebViewNotLoadedException
import com.brarato.brarato2.utils.webview.WebViewNotSupportedException

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Keeps no state beyond the injected crashlytics reference, and no method must run before another.
 * The exception is the custom keys that reportLifecycleNullPointer sets, which stay on that shared
 * instance for later reports.
 */
class NonFatalLogger(private val crashlytics: FirebaseCrashlytics) {

    /**
     * The caller's errorCode is handed to the exception's constructor, so the report carries
     * whatever that type keeps of it.
     */
    fun reportInconsistentShoppingListData(errorCode: Int) {
        recordException(InconsistenciesInShoppingListDataException(errorCode))
    }

    /**
     * Parameterless reports like this one carry no data from the caller, so they are told apart
     * only by the exception type built here.
     */
    fun reportUpdateShopWhenShopsNotSet() {
        recordException(UpdateShopWhenShopsNotSetException())
    }

    /**
     * The deeplink URL string is forwarded as given, with no parsing or validation here, so a
     * malformed value is recorded just the same.
     */
    fun reportInstallReferrerDeeplinkDecode(deeplinkUrl: String) {
        recordException(InstallReferrerDeeplinkDecodeException(deeplinkUrl))
    }

    fun reportUpdateShoppingListSortType() {
        recordException(UpdateShoppingListSortTypeException())
    }

    fun reportInstallReferrerServiceDisconnected() {
        recordException(InstallReferrerServiceDisconnectedException())
    }

    fun reportUserLocked() {
        recordException(UserLockedException())
    }

    /**
     * responseCode is forwarded as the raw Int the caller received, without mapping it to any
     * name.
     */
    fun reportInstallReferrerSetup(responseCode: Int) {
        recordException(InstallReferrerSetupException(responseCode))
    }

    /**
     * The original throwable reaches the report through the wrapper's constructor instead of being
     * recorded on its own, together with rawId.
     */
    fun reportUserRegulationsSend(rawId: Int, throwable: Throwable) {
        recordException(UserRegulationsSendException(rawId, throwable))
    }

    /**
     * Pass-through: the caller constructs the exception, so its details come from the caller, and
     * this method only narrows the accepted type before forwarding.
     */
    fun reportInvalidAdInsertAfterPage(exception: InvalidAdInsertAfterPageException) {
        recordException(exception)
    }

    fun reportViewConfigKeyNotFound(name: String) {
        recordException(ViewConfigKeyNotFoundException(name))
    }

    /**
     * sizeInMB is forwarded without conversion or range check, so a zero or negative size is
     * recorded as given.
     */
    fun reportInvalidReceiptFileSize(sizeInMB: Float) {
        recordException(InvalidReceiptFileSizeException(sizeInMB))
    }

    fun reportWebViewNotSupported() {
        recordException(WebViewNotSupportedException())
    }

    /**
     * Same pass-through shape as reportInvalidAdInsertAfterPage: the caller's exception is
     * recorded unchanged.
     */
    fun reportLeafletNotFound(exception: LeafletNotFoundException) {
        recordException(exception)
    }

    fun reportLeafletNotFoundForImpressionTrack(leafletId: Long) {
        recordException(LeafletNotFoundForImpressionTrackException(leafletId))
    }

    /**
     * The whole LeafletPage is passed rather than one of its fields, so what the report shows of
     * the page depends on how the exception type uses it.
     */
    fun reportLeafletViewTapUnsupportedPageType(page: LeafletPage) {
        recordException(LeafletViewTapCalledWithUnsupportedPageTypeException(page))
    }

    fun reportLowStorage() {
        recordException(LowStorageException())
    }

    fun reportMissingApiLoyaltyCardId(id: Long) {
        recordException(MissingApiLoyaltyCardIdException(id))
    }

    fun reportMissingApiLoyaltyCardImage() {
        recordException(MissingApiLoyaltyCardImageException())
    }

    fun reportNetworkConnectionManagerNotListening() {
        recordException(NetworkConnectionManagerNotListeningException())
    }

    fun reportTelvaVoNotificationDuplicate() {
        recordException(TelvaVoNotificationDuplicateException())
    }

    /**
     * pushId is the only context these channel-disabled reports carry; the other ChannelDisabled
     * methods in this class follow the same one-argument pattern and differ only in exception
     * type.
     */
    fun reportNewShopsNotificationChannelDisabled(pushId: String) {
        recordException(NewShopsNotificationChannelDisabledException(pushId))
    }

    fun reportNoDefaultShoppingList() {
        recordException(NoDefaultShoppingListException())
    }

    fun reportNonExistentShoppingListId() {
        recordException(NonExistentShoppingListIdException())
    }

    /**
     * The worker's throwable is wrapped rather than recorded directly, so it is recorded under the
     * wrapper's type instead of its own.
     */
    fun reportNotificationDataFetchWorker(throwable: Throwable) {
        recordException(NotificationDataFetchWorkerException(throwable))
    }

    fun reportNotificationPropertiesParse(cause: Throwable) {
        recordException(NotificationPropertiesParseException(cause))
    }

    /**
     * The screen model is forwarded uninspected; this method makes no null checks of its own.
     */
    fun reportNullOnboardingScreenConditionModel(screenModel: OnboardingScreenConfigModel) {
        recordException(NullOnboardingScreenConditionModelException(screenModel))
    }

    fun reportNullOnboardingScreenConfigModel() {
        recordException(NullOnboardingScreenConfigModelException())
    }

    fun reportNullUserLocationSavedInCacheObject() {
        recordException(NullUserLocationSavedInCacheObjectException())
    }

    fun reportObservedOffersNotificationChannelDisabled(pushId: String) {
        recordException(ObservedOffersNotificationChannelDisabledException(pushId))
    }

    /**
     * data is forwarded as a plain String with no parsing here.
     */
    fun reportOldSilentPushNotificationTypeReceived(data: String) {
        recordException(OldSilentPushNotificationTypeReceivedException(data))
    }

    /**
     * The four PageFetch reports (Fail, LongTimeout, NoInternetConnection,
     * NoInternetConnectionCheck) share one shape. Each hands a String-to-String info map straight
     * to its exception type, so the entries a caller puts in the map are the diagnostics that
     * report can show.
     */
    fun reportPageFetchFail(infoMap: Map<String, String>) {
        recordException(PageFetchFail(infoMap))
    }

    fun reportPageFetchLongTimeout(infoMap: Map<String, String>) {
        recordException(PageFetchLongTimeout(infoMap))
    }

    /**
     * Keys are set first and the exception is recorded second, because Crashlytics attaches the
     * keys present when a report is recorded; swapping the steps would send this report without
     * them. The JDK NullPointerException is created here, so its stack trace starts in this
     * method, not where the original null was met. A null message gives an exception with no
     * message.
     */
    fun reportLifecycleNullPointer(state: Lifecycle.State, url: String?, message: String?) {
        // state.name is the enum constant's name, so for example Lifecycle.State.DESTROYED becomes
        // the string "DESTROYED".
        crashlytics.setCustomKey("LIFECYCLE_STATE", state.name)
        // When url is null the key is left untouched, so a URL value set by an earlier call on the
        // same Crashlytics instance still accompanies this report.
        if (url != null) crashlytics.setCustomKey("URL", url)

        recordException(NullPointerException(message))
    }

    fun reportPageFetchNoInternetConnection(infoMap: Map<String, String>) {
        recordException(PageFetchNoInternetConnection(infoMap))
    }

    /**
     * The list is passed whole; an empty list is not filtered out and is recorded as well.
     */
    fun reportAllTelvaVoForBottomSheetNotFound(leafletIds: List<Long>) {
        recordException(AllTelvaVoForBottomSheetNotFoundException(leafletIds))
    }

    fun reportPageFetchNoInternetConnectionCheck(infoMap: Map<String, String>) {
        recordException(PageFetchNoInternetConnectionCheck(infoMap))
    }

    /**
     * conditionName is the only value forwarded; reportDayCheckNotImplementedKeyEvaluation follows
     * the same one-string pattern with keyName.
     */
    fun reportBooleanConditionNotImplementedEvaluation(conditionName: String) {
        recordException(BooleanConditionNotImplementedEvaluationException(conditionName))
    }

    /**
     * Another pass-through: the caller's exception is recorded exactly as built.
     */
    fun reportVoiceRecognitionServiceCheck(exception: VoiceRecognitionServiceCheckException) {
        recordException(exception)
    }

    fun reportBrandDbMigrationWithDefaultShops() {
        recordException(BrandDbMigrationWithDefaultShops())
    }

    fun reportReachMaxConditionDepth() {
        recordException(ReachMaxConditionDepthException())
    }

    /**
     * url is forwarded unchecked; its non-null String type is the only constraint.
     */
    fun reportBrandLift(url: String) {
        recordException(BrandLiftException(url))
    }

    fun reportRemoveSeenPagesIncomplete() {
        recordException(RemoveSeenPagesIncompleteException())
    }

    fun reportBrandLiftTimeout() {
        recordException(BrandLiftTimeoutException())
    }

    fun reportRoomCustomMigration(cause: Throwable) {
        recordException(RoomCustomMigrationException(cause))
    }

    fun reportBrandLiftWebViewNotLoaded() {
        recordException(BrandLiftWebViewNotLoadedException())
    }

    /**
     * A report is recorded for either value of foundAnyIssues; the flag changes only what the
     * exception carries, not whether anything is sent.
     */
    fun reportRoomCustomMigrationSuccess(foundAnyIssues: Boolean) {
        recordException(RoomCustomMigrationSuccess(foundAnyIssues))
    }

    fun reportCantCreateFileDirectory() {
        recordException(CantCreateFileDirectoryException())
    }

    /**
     * Takes the throwable first and then the content Uri, and hands both to the exception
     * constructor in that order.
     */
    fun reportSaveReceiptImage(throwable: Throwable, contentUri: Uri) {
        recordException(SaveReceiptImageException(throwable, contentUri))
    }

    fun reportCantDeleteFile(cause: Throwable) {
        recordException(CantDeleteFileException(cause))
    }

    fun reportScrollStateIdleAndNoPosition() {
        recordException(ScrollStateIdleAndNoPositionException())
    }

    fun reportCantStartWelraRioWorker() {
        recordException(CantStartWelraRioWorkerException())
    }

    /**
     * Both arguments are Ints, so swapping currentPageIndex and position at a call site still
     * compiles but records each value under the other's meaning.
     */
    fun reportSelectedIllegalPagePosition(currentPageIndex: Int, position: Int) {
        recordException(SelectedIllegalPagePositionException(currentPageIndex, position))
    }

    fun reportCleaningShoppingList(exception: CleaningShoppingListException) {
        recordException(exception)
    }

    /**
     * cause and pushId both reach the exception; reportSendShowedNotification below takes the same
     * pair in the same order.
     */
    fun reportSendClickedNotification(cause: Throwable, pushId: String) {
        recordException(SendClickedNotificationException(cause, pushId))
    }

    fun reportClevertapNotificationChannelDisabled(pushId: String) {
        recordException(ClevertapNotificationChannelDisabledException(pushId))
    }

    fun reportSendShowedNotification(cause: Throwable, pushId: String) {
        recordException(SendShowedNotificationException(cause, pushId))
    }

    fun reportCookiesRemoval() {
        recordException(CookiesRemovalException())
    }

    /**
     * The four WithoutConsent methods each take only a pushId and differ solely in the exception
     * type they record.
     */
    fun reportSentClevertapNotificationWithoutConsent(pushId: String) {
        recordException(SentClevertapNotificationWithoutConsentToNotificationException(pushId))
    }

    /**
     * The PageList itself is passed next to the index, and no bounds check is repeated here; for
     * example, index 12 with a 10-page list is forwarded exactly as 12 and that list.
     */
    fun reportCurrentPageIndexExceedsPagesSize(currentPageIndex: Int, pages: PageList) {
        recordException(CurrentPageIndexExceedsPagesSizeException(currentPageIndex, pages))
    }

    fun reportSentRaldeVexNotificationWithoutConsent(pushId: String) {
        recordException(SentRaldeVexNotificationWithoutConsentToNotificationException(pushId))
    }

    fun reportDayCheckNotImplementedKeyEvaluation(keyName: String) {
        recordException(DayCheckNotImplementedKeyEvaluationException(keyName))
    }

    fun reportSentTelvaVoNotificationWithoutConsent(pushId: String) {
        recordException(SentTelvaVoNotificationWithoutConsentToNotificationException(pushId))
    }

    fun reportDefaultsToPdfExtension(uri: Uri) {
        recordException(DefaultsToPdfExtensionException(uri))
    }

    fun reportSentNewObservedOffersNotificationWithoutConsent(pushId: String) {
        recordException(SentNewObservedOffersNotificationWithoutConsentToNotificationException(pushId))
    }

    /**
     * leafletId, pageNumber and cause are all forwarded, and the cause is wrapped rather than
     * recorded on its own.
     */
    fun reportDownloadLeafletPage(leafletId: Long, pageNumber: Int, cause: Throwable) {
        recordException(DownloadLeafletPageException(leafletId, pageNumber, cause))
    }

    fun reportSeveralTelvaVoForBottomSheetNotFound(leafletIds: List<Long>) {
        recordException(SeveralTelvaVoForBottomSheetNotFoundException(leafletIds))
    }

    fun reportEmptyDeepLink() {
        recordException(EmptyDeepLinkException())
    }

    /**
     * This method and the two SharedShoppingListSending methods below are pass-throughs.
     * SharedShoppingListChangesReporter chooses between the plain and IO sending variants before
     * calling them.
     */
    fun reportSharedShoppingListReceivingChanges(exception: SharedShoppingListReceivingChangesException) {
        recordException(exception)
    }

    /**
     * Every report method in this class ends here, so a change in this one place affects all of
     * them. It is public, so callers can also record any throwable directly without a typed
     * wrapper.
     */
    fun recordException(exception: Throwable) {
        crashlytics.recordException(exception)
    }

    fun reportSharedShoppingListSendingChanges(exception: SharedShoppingListSendingChangesException) {
        recordException(exception)
    }

    fun reportRaldeVexNotificationChannelDisabled(pushId: String) {
        recordException(RaldeVexNotificationChannelDisabledException(pushId))
    }

    fun reportSharedShoppingListSendingChangesIO(exception: SharedShoppingListSendingChangesIOException) {
        recordException(exception)
    }

    fun reportFeedCouldNotBeLoaded(exception: FeedCouldNotBeLoadedException) {
        recordException(exception)
    }

    fun reportShoppingListsVersionHashCleanerFailed(exception: ShoppingListsVersionHashCleanerFailedException) {
        recordException(exception)
    }

    fun reportFetchNotificationConfig(cause: Throwable) {
        recordException(FetchNotificationConfigException(cause))
    }

    fun reportSplashScreenExitAnimationTimeout() {
        recordException(SplashScreenExitAnimationTimeoutException())
    }

    /**
     * rawCustomMarketingConsentId is forwarded as a raw Int beside the throwable, the same shape
     * as reportUserRegulationsSend.
     */
    fun reportGdprConsentSend(rawCustomMarketingConsentId: Int, throwable: Throwable) {
        recordException(GdprConsentSendException(rawCustomMarketingConsentId, throwable))
    }

    fun reportSplashScreenTimeout() {
        recordException(SplashScreenTimeoutException())
    }

    fun reportGetShoppingListSortType() {
        recordException(GetShoppingListSortTypeException())
    }

    /**
     * All four values are recorded together in one exception. currentMillis and loopedInitMillis
     * are both Longs, so the compiler will not catch a swap and their order at the call site must
     * be kept.
     */
    fun reportDorneTecSwiperNotInitialized(
        isPagerNotNull: Boolean,
        currentPageIndex: Int,
        currentMillis: Long,
        loopedInitMillis: Long
    ) {
        recordException(
            DorneTecSwiperNotInitializedException(
                isPagerNotNull,
                currentPageIndex,
                currentMillis,
                loopedInitMillis
            )
        )
    }

    fun reportHourAndMinuteParse(cause: Throwable) {
        recordException(HourAndMinuteParseException(cause))
    }

    /**
     * Fallback wrapper: any throwable that has no more specific report method can be recorded
     * through this one.
     */
    fun reportUnexpectedError(cause: Throwable) {
        recordException(UnexpectedError(cause))
    }

    fun reportImageClassification(cause: Throwable) {
        recordException(ImageClassificationException(cause))
    }

    /**
     * title and uuid are both Strings, so their positional order must be kept; the compiler will
     * not flag a swap.
     */
    fun reportUniversalProductOfferWithoutCategoryId(
        title: String,
        uuid: String
    ) {
        recordException(
            UniversalProductOfferWithoutCategoryIdException(
                title,
                uuid
            )
        )
    }

    /**
     * Declares no members, but still exists as NonFatalLogger.Companion, so code can attach
     * extension members to it.
     */
    companion object
}
