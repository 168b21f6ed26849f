/*
 * Assigns SdkManager dependency fields directly through static setters, one for each non-final
 * field; the final transport, clock and beaconResolver have none. Sharing the package gives it
 * access to the package-private fields. Setters do no checks and affect only later calls, because
 * the constructor has already read featureFlags, settingsManager, jobScheduler, consent,
 * wifiLocationManager, platform and targetingCache.
 */
package sdkmanager;

import android.content.Context;
import android.content.SharedPreferences;

import cloud.priravo.FeatureFlags;
import cloud.priravo.SdkCore;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.interfaces.Platform;
import cloud.priravo.sdk.settings.SettingsManager;
import cloud.priravo.sdk.wifi.WiFiLocationManager;

import com.google.gson.Gson;

import geofence.GeofenceBridge;
import geofence.GeofenceManager;
import geofence.LocationProvider;

import history.BeaconHistory;

import jobs.JobManager;

import scanning.BeaconScanner;

import support.PermissionChecker;

public final class SdkManagerInjector {

    public static void setHistory(final SdkManager manager, final BeaconHistory history) {
        manager.beaconHistory = history;
    }

    /**
     * A new cache changes what refreshBeaconLayout and startScanning send, but the resolver keeps
     * the cache it got at construction.
     */
    public static void setTargetingCache(final SdkManager manager, final TargetingCache targetingCache) {
        manager.targetingCache = targetingCache;
    }

    public static void setContext(final SdkManager manager, final Context context) {
        manager.context = context;
    }

    public static void setEventGson(final SdkManager manager, final Gson eventGson) {
        manager.eventGson = eventGson;
    }

    public static void setFileManager(final SdkManager manager,
            final FileManager fileManager) {
        manager.fileManager = fileManager;
    }

    public static void setScanController(final SdkManager manager, final GeofenceManager scanController) {
        manager.scanController = scanController;
    }

    public static void setConsent(final SdkManager manager, final GeofenceManager consent) {
        manager.consent = consent;
    }

    public static void setEventBridge(final SdkManager manager, final GeofenceBridge eventBridge) {
        manager.eventBridge = eventBridge;
    }

    public static void setGson(final SdkManager manager, final Gson gson) {
        manager.gson = gson;
    }

    public static void setLocationProvider(final SdkManager manager, final LocationProvider locationProvider) {
        manager.locationProvider = locationProvider;
    }

    public static void setScanner(final SdkManager manager, final BeaconScanner scanner) {
        manager.scanner = scanner;
    }

    public static void setPermissionChecker(final SdkManager manager, final PermissionChecker permissionChecker) {
        manager.permissionChecker = permissionChecker;
    }

    public static void setPlatform(final SdkManager manager, final Platform platform) {
        manager.platform = platform;
    }

    public static void setPreferences(final SdkManager manager, final SharedPreferences preferences) {
        manager.preferences = preferences;
    }

    public static void setSdkCore(final SdkManager manager, final SdkCore sdkCore) {
        manager.sdkCore = sdkCore;
    }

    /**
     * Every flag-guarded method reads this field at call time, so a swap switches those methods on
     * or off at once.
     */
    public static void setFeatureFlags(final SdkManager manager, final FeatureFlags featureFlags) {
        manager.featureFlags = featureFlags;
    }

    /**
     * Jobs scheduled through the previous scheduler stay with it, and later interval updates from
     * settingsCallback go to the new one.
     */
    public static void setJobScheduler(
            final SdkManager manager,
            final JobManager jobScheduler) {
        manager.jobScheduler = jobScheduler;
    }

    /**
     * settingsCallback stays registered on the previous settings manager and is not moved to the
     * new one.
     */
    public static void setSettingsManager(final SdkManager manager, final SettingsManager settingsManager) {
        manager.settingsManager = settingsManager;
    }

    public static void setWifiLocationManager(final SdkManager manager, final WiFiLocationManager wifiLocationManager) {
        manager.wifiLocationManager = wifiLocationManager;
    }

}
