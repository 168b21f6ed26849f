/*
 * Keeps user-level flags and permission bookkeeping as flat key-value entries through the
 * PreferenceHelper accessors: booleans for flags, longs for epoch-millisecond timestamps and
 * session values, ints for counters, and a yyyy-MM-dd string for the birth date. Most getters fall
 * back to 0, false or null when their key is absent. Most clear methods remove the key so that
 * default comes back. Several interface methods share keys with public ones, so a write through
 * one path is visible through the other.
 */
package app.preferences2;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import notification.permission.prompt.NotificationPromptTimestampSaver;
import permission.NotificationPermissionHistory;
import permission.NotificationPermissionPreferences;
import permission.NotificationPermissionPromptInfoProvider;
import permission.NotificationPermissionPromptShowCountManager;

/**
 * Each value lives under a fixed string key. If a key literal is renamed, values already stored
 * under the old name are no longer read, and the getter returns its default instead.
 */
public class UserPreferences extends PreferenceHelper implements NotificationPermissionPromptInfoProvider, useractions.UserActionsTracker, notification.permission.UserActionsPolicy, notification.permission.UserActionsFilter, settings.SettingsProvider, NotificationPromptTimestampSaver, NotificationPermissionHistory, NotificationPermissionPreferences, NotificationPermissionPromptShowCountManager, location.ForegroundLocationPrivilegeAskInfoProvider, location.BackgroundLocationPrivilegeAskInfoProvider, location.LocationDeniedStateProvider, location.LocationPermissionStateStore, location.LocationPrivilegeHistoryProvider, location.LocationRationaleStateProvider, app.notifications.NotificationPermissionPromptInfoProvider {
    public UserPreferences(storage.Modifier prefs) {
        super(prefs);
    }

    /**
     * The sorting choice is stored as a boolean; getSecondSortingMethod and setSecondSortingMethod
     * convert it to and from an int.
     */
    private boolean isSecondSortingMethodSelected() {
        return getBoolean2("secondSortingMethodSelected", false);
    }

    private void setSecondSortingMethodSelected(boolean secondSortingMethodSelected) {
        putBoolean("secondSortingMethodSelected", secondSortingMethodSelected);
    }

    @Override
    public long getLastNotificationPromptShowOnBrandScreenTime() {
        // 0 means no brand-screen prompt time was ever saved; saveShowTimestamp and
        // saveNotificationPromptShowOnBrandScreenTime write this key.
        return getLong2("timestampOfLastNotificationPrivilegePromptShowOnBrandScreen", 0L);
    }

    public long getLeafletsRefreshLastTime() {
        return getLong2("leafletsRefreshLastTime", 0);
    }

    @Override
    public int getNotificationPrivilegePromptAllShowCount() {
        return getInt2("notificationPrivilegePromptAllShowCount", 0);
    }

    @Override
    public long getLocationForegroundRationaleNotNowSession() {
        return getLong2("locationForegroundRationaleNotNowSession", 0);
    }

    /**
     * In this class the per-name count is only read here and removed by clearSeenTimes. Name "x"
     * reads key "xSeenTimes" and gives 0 when it is absent.
     */
    @Deprecated
    public int getSeenTimes(String str) {
        return getInt2(str + "SeenTimes", 0);
    }

    /**
     * Returns 1 when the flag is set and 0 otherwise, including when it was never saved.
     */
    public int getSecondSortingMethod() {
        return isSecondSortingMethodSelected() ? 1 : 0;
    }

    public boolean isAlcoholConsentGiven() {
        return getBoolean2("userAlcoholConsent", false);
    }

    @Override
    public long getSessionWhenLocationPrivilegeAskLastSeen() {
        return getLong2("sessionWhenLocationPrivilegeAskLastSeen", 0L);
    }

    /**
     * Returns null when nothing is stored. A stored string that does not match yyyy-MM-dd makes
     * the Joda parse throw IllegalArgumentException.
     */
    public LocalDate getUserBirthDate() {
        String stringUserBirthDate = getString2("userBirthDate", null);
        if (stringUserBirthDate != null) {
            return LocalDate.parse(stringUserBirthDate, DateTimeFormat.forPattern("yyyy-MM-dd"));
        }
        return null;
    }

    /**
     * Reads the current count and writes back one more; with no key yet the first call stores 1.
     */
    public void incrementNotificationPrivilegePromptShowCount() {
        putInt("notificationPrivilegePromptShowCount", getNotificationPrivilegePromptShowCount() + 1);
    }

    public boolean shouldSendFcmTokenToCleverTap() {
        return getBoolean2("shouldSendFcmTokenToCleverTap", false);
    }

    @Override
    public long getLocationBackgroundDeclineSession() {
        // Session values are stored as given by callers, and this class reads and writes them
        // without interpreting them.
        return getLong2("locationBackgroundDeclineSession", 0L);
    }

    @Override
    public long getLastNotificationPromptShowOnMainScreenTime() {
        return getLong2("timestampOfLastNotificationPrivilegePromptShowOnMainScreen", 0L);
    }

    public boolean shouldSendFcmToken() {
        return getBoolean2("shouldSendFcmToken", false);
    }

    public boolean isLocationTemporaryDenied() {
        return getBoolean2("locationTemporaryDenied", false);
    }

    /**
     * Defaults to true, so this reports true until disableMigratePreferencesToDb stores false.
     */
    public boolean shouldMigratePreferencesToDb() {
        return getBoolean2("migratePreferencesToDb", true);
    }

    @Override
    public boolean isLocationBackgroundShowedAfterForegroundAccepted() {
        return getBoolean2("locationBackgroundShowedAfterForegroundAccepted", false);
    }

    /**
     * Defaults to true, while the two FCM send flags above default to false.
     */
    public boolean shouldSendUserIdentityToCleverTap() {
        return getBoolean2("shouldSendUserIdentityToCleverTap", true);
    }

    /**
     * After removal, getSeenTimes for the same name returns 0 again.
     */
    public void clearSeenTimes(String str) {
        remove(str + "SeenTimes");
    }

    /**
     * Writes a null string instead of calling remove, so the key may still exist, depending on the
     * store.
     */
    public void clearUserBirthDate() {
        putString("userBirthDate", null);
    }

    /**
     * The save methods stamp System.currentTimeMillis, the device wall clock, rather than a value
     * passed in by the caller.
     */
    public void saveBackgroundPrivilegeAcceptTime() {
        putLong("timestampOfLastBackgroundPrivilegeAccept", System.currentTimeMillis());
    }

    @Override
    public long getLastPrivilegeAskTime() {
        return getLong2("timestampOfLastPrivilegeAsk", 0L);
    }

    public void saveBackgroundPrivilegeDenyTime() {
        putLong("timestampOfLastBackgroundPrivilegeDeny", System.currentTimeMillis());
    }

    public void saveForegroundPrivilegeAcceptTime() {
        putLong("timestampOfLastForegroundPrivilegeAccept", System.currentTimeMillis());
    }

    @Override
    public void setLocationPrivilegeGrantedPreviously(boolean value) {
        putBoolean("locationPrivilegeGrantedPreviously", value);
    }

    /**
     * This count and notificationPrivilegePromptAllShowCount are separate keys, each with its own
     * increment method.
     */
    @Override
    public int getNotificationPrivilegePromptShowCount() {
        return getInt2("notificationPrivilegePromptShowCount", 0);
    }

    public void savePrivilegeAskTime() {
        putLong("timestampOfLastPrivilegeAsk", System.currentTimeMillis());
    }

    public void saveNotificationPrivilegePromptCloseTime() {
        putLong("timestampOfLastNotificationPrivilegePromptClose", System.currentTimeMillis());
    }

    @Override
    public long getBackgroundPrivilegeDenyTime() {
        return getLong2("timestampOfLastBackgroundPrivilegeDeny", 0L);
    }

    public void setLastSentCleverTapId(String cleverTapId) {
        putString("lastSentCleverTapId", cleverTapId);
    }

    public void setLastSentFcmToken(String token) {
        putString("lastSentFcmToken", token);
    }

    @Override
    public long getLocationForegroundRationaleNotNowLastTime() {
        return getLong2("locationForegroundRationaleNotNowLastTime", 0L);
    }

    /**
     * Unlike the save methods, the caller supplies this timestamp.
     */
    public void setLocationForegroundRationaleNotNowLastTime(long val) {
        putLong("locationForegroundRationaleNotNowLastTime", val);
    }

    @Override
    public long getLocationForegroundAcceptSession() {
        return getLong2("locationForegroundAcceptSession", 0L);
    }

    public void setLeafletsRefreshLastTime(long lastTime) {
        putLong("leafletsRefreshLastTime", lastTime);
    }

    /**
     * Removes the background accept time, the background deny time and the background decline
     * session, so their getters return 0 afterwards.
     */
    @Override
    public void clearBackgroundLocationPrivilegeData() {
        clearBackgroundPrivilegeAccept();
        clearBackgroundPrivilegeDeny();
        clearLocationBackgroundDeclineSession();
    }

    public void setLocationBackgroundShowedAfterForegroundAccepted(boolean val) {
        putBoolean("locationBackgroundShowedAfterForegroundAccepted", val);
    }

    /**
     * Permanent and temporary denial are separate keys; clearLocationPermanentlyDenied removes
     * only the permanent one.
     */
    public void setLocationPermanentlyDenied(boolean val) {
        putBoolean("locationPermanentlyDenied", val);
    }

    public void setLocationTemporaryDenied(boolean val) {
        putBoolean("locationTemporaryDenied", val);
    }

    /**
     * The same key is read by getLastNotificationPromptShowOnMainScreenTime and
     * getLastPromptShownTime.
     */
    @Override
    public void saveNotificationPromptShowOnMainScreenTime() {
        putLong("timestampOfLastNotificationPrivilegePromptShowOnMainScreen", System.currentTimeMillis());
    }

    public void setShouldSendFcmTokenToCleverTap(boolean val) {
        putBoolean("shouldSendFcmTokenToCleverTap", val);
    }

    public void setShouldSendFcmToken(boolean val) {
        putBoolean("shouldSendFcmToken", val);
    }

    @Override
    public boolean isLocationForegroundRationaleShowed() {
        return getBoolean2("locationForegroundRationaleShowed", false);
    }

    public void setShouldSendUserIdentityToCleverTap(boolean val) {
        putBoolean("shouldSendUserIdentityToCleverTap", val);
    }

    public void setLocationForegroundRationaleNotNowSession(long val) {
        putLong("locationForegroundRationaleNotNowSession", val);
    }

    @Override
    public long getForegroundPrivilegeAcceptTime() {
        return getLong2("timestampOfLastForegroundPrivilegeAccept", 0L);
    }

    public void setSessionWhenLocationPrivilegeAskLastSeen(long val) {
        putLong("sessionWhenLocationPrivilegeAskLastSeen", val);
    }

    /**
     * Same read-then-write increment as incrementNotificationPrivilegePromptShowCount, but on the
     * all-show-count key.
     */
    @Override
    public void incrementNotificationPrivilegePromptAllShowCount() {
        putInt("notificationPrivilegePromptAllShowCount", getNotificationPrivilegePromptAllShowCount() + 1);
    }

    public void setLocationBackgroundDeclineSession(long val) {
        putLong("locationBackgroundDeclineSession", val);
    }

    public void setLocationForegroundAcceptSession(long val) {
        putLong("locationForegroundAcceptSession", val);
    }

    /**
     * There is no method here that sets this flag back to true, so after this call only removing
     * the key restores the default of true.
     */
    public void disableMigratePreferencesToDb() {
        putBoolean("migratePreferencesToDb", false);
    }

    @Override
    public void clearLocationPermanentlyDenied() {
        remove("locationPermanentlyDenied");
    }

    public void clearBackgroundPrivilegeAccept() {
        remove("timestampOfLastBackgroundPrivilegeAccept");
    }

    public void setLocationForegroundRationaleShowed(boolean val) {
        putBoolean("locationForegroundRationaleShowed", val);
    }

    @Override
    public boolean isLocationPrivilegeGrantedPreviously() {
        return getBoolean2("locationPrivilegeGrantedPreviously", false);
    }

    public void clearBackgroundPrivilegeDeny() {
        remove("timestampOfLastBackgroundPrivilegeDeny");
    }

    /**
     * Only 1 sets the flag; any other value, such as 2, stores false and reads back as 0.
     */
    public void setSecondSortingMethod(int method) {
        setSecondSortingMethodSelected(method == 1);
    }

    @Override
    public void saveNotificationPromptShowOnBrandScreenTime() {
        putLong("timestampOfLastNotificationPrivilegePromptShowOnBrandScreen", System.currentTimeMillis());
    }

    /**
     * Writes the brand-screen prompt key, the same one that
     * saveNotificationPromptShowOnBrandScreenTime writes.
     */
    @Override
    public void saveShowTimestamp() {
        saveNotificationPromptShowOnBrandScreenTime();
    }

    public void clearForegroundPrivilegeAccept() {
        remove("timestampOfLastForegroundPrivilegeAccept");
    }

    public void setUserAlcoholConsent(boolean alcoholConsent) {
        putBoolean("userAlcoholConsent", alcoholConsent);
    }

    public void clearPrivilegeAsk() {
        remove("timestampOfLastPrivilegeAsk");
    }

    /**
     * Uses the same yyyy-MM-dd pattern as getUserBirthDate, so a saved date reads back unchanged.
     * A null argument throws NullPointerException.
     */
    public void setUserBirthDate(LocalDate userBirthDate) {
        putString("userBirthDate", userBirthDate.toString(DateTimeFormat.forPattern("yyyy-MM-dd")));
    }

    @Override
    public void saveNotificationPrivilegeWithdrawTime() {
        putLong("timestampOfNotificationPrivilegeWithdraw", System.currentTimeMillis());
    }

    public void clearNotificationPrivilegePromptClose() {
        remove("timestampOfLastNotificationPrivilegePromptClose");
    }

    public void clearNotificationPrivilegePromptShowOnBrandScreen() {
        remove("timestampOfLastNotificationPrivilegePromptShowOnBrandScreen");
    }

    @Override
    public boolean isNotificationPrivilegeGrantedPreviously() {
        return getBoolean2("notificationPrivilegeGrantedPreviously", false);
    }

    public void clearNotificationPrivilegePromptShowOnMainScreen() {
        remove("timestampOfLastNotificationPrivilegePromptShowOnMainScreen");
    }

    /**
     * Checks only whether the key exists, so a stored false still gives true here, while
     * isNotificationPrivilegeGrantedPreviously returns false both when the key holds false and
     * when it is absent.
     */
    @Override
    public boolean hasNotificationPrivilegeGrantedPreviously() {
        return getPrefs().contains("notificationPrivilegeGrantedPreviously");
    }

    public void clearLocationForegroundRationaleNotNowLastTime() {
        remove("locationForegroundRationaleNotNowLastTime");
    }

    /**
     * After removal, hasNotificationPrivilegeGrantedPreviously returns false until the setter runs
     * again.
     */
    public void clearNotificationPrivilegeGrantedPreviously() {
        remove("notificationPrivilegeGrantedPreviously");
    }

    public void clearNotificationPrivilegePromptShowCount() {
        remove("notificationPrivilegePromptShowCount");
    }

    @Override
    public void setNotificationPrivilegeGrantedPreviously(boolean val) {
        putBoolean("notificationPrivilegeGrantedPreviously", val);
    }

    public void clearNotificationPrivilegeWithdraw() {
        remove("timestampOfNotificationPrivilegeWithdraw");
    }

    @Override
    public long getBackgroundPrivilegeAcceptTime() {
        return getLong2("timestampOfLastBackgroundPrivilegeAccept", 0L);
    }

    @Override
    public long getNotificationPrivilegeWithdrawTime() {
        return getLong2("timestampOfNotificationPrivilegeWithdraw", 0L);
    }

    public void clearLocationForegroundRationaleNotNowSession() {
        remove("locationForegroundRationaleNotNowSession");
    }

    @Override
    public long getNotificationPrivilegePromptCloseTime() {
        return getLong2("timestampOfLastNotificationPrivilegePromptClose", 0L);
    }

    public void clearSessionWhenLocationPrivilegeAskLastSeen() {
        remove("sessionWhenLocationPrivilegeAskLastSeen");
    }

    @Override
    public boolean isLocationPermanentlyDenied() {
        return getBoolean2("locationPermanentlyDenied", false);
    }

    public void clearLocationBackgroundDeclineSession() {
        remove("locationBackgroundDeclineSession");
    }

    public void clearLocationForegroundAcceptSession() {
        remove("locationForegroundAcceptSession");
    }

    /**
     * Both last-sent values return null when never stored, so a caller comparing against them must
     * handle null.
     */
    public String getLastSentCleverTapId() {
        return getString2("lastSentCleverTapId", null);
    }

    public String getLastSentFcmToken() {
        return getString2("lastSentFcmToken", null);
    }

    /**
     * Reads its own key with a default of 0; no method in this class writes that key.
     */
    public long getLastRationaleShownTime() {
        return getLong2("timestampOfLastNotificationRationaleShow", 0L);
    }

    /**
     * The notification permission prompt the rationale leads to is the main screen's.
     */
    public long getLastPromptShownTime() {
        // Reads the same key as getLastNotificationPromptShowOnMainScreenTime, so
        // saveNotificationPromptShowOnMainScreenTime updates what this returns.
        return getLastNotificationPromptShowOnMainScreenTime();
    }

    /**
     * The count and the timestamp below default to 0 when their keys are absent.
     */
    public int getMainScreenInteractionsCount() {
        return getInt2("notificationRationaleMainScreenInteractionsCount", 0);
    }

    public long getMainScreenRationaleInteractionTimestamp() {
        return getLong2("notificationRationaleMainScreenInteractionTimestamp", 0L);
    }
}
