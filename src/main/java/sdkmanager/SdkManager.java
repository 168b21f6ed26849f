/*
 * Coordinates beacon, geofence, WiFi and AID sightings for the SDK. The constructor injects
 * collaborators and, when feature flags are enabled, registers listeners and schedules the
 * periodic settings, history upload and layout jobs. Sightings from onWifiFound, onGeofenceEvent
 * and onAidSuccess become ScanEvents and pass through reportScanEvent, which records them in
 * beaconHistory by report level and hands them to beaconResolver. Resolved BeaconEvents return
 * through scanCallback, pass beaconEventFilter, and are then broadcast at once or scheduled as a
 * one-off job. actionListUpdated feeds proximity UUIDs, WiFi networks, AIDs and geofences back in,
 * and pendingUuids is the only state guarded by lock.
 */
package sdkmanager;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SyncStatusObserver;
import android.location.Location;
import android.net.wifi.ScanResult;

import cloud.priravo.AppProcessReceiver;
import cloud.priravo.FeatureFlags;
import cloud.priravo.Injection;
import cloud.priravo.SdkCore;
import cloud.priravo.sdk.action.ActionType;
import cloud.priravo.sdk.geo.ProxiCloudGeofenceData;
import cloud.priravo.sdk.internal.interfaces.Clock;
import cloud.priravo.sdk.internal.interfaces.FileManager;
import cloud.priravo.sdk.internal.interfaces.HandlerManager;
import cloud.priravo.sdk.internal.interfaces.Platform;
import cloud.priravo.sdk.internal.transport.interfaces.AidCheck;
import cloud.priravo.sdk.internal.transport.interfaces.Transport;
import cloud.priravo.sdk.location.GeoHashLocation;
import cloud.priravo.sdk.location.GeofenceReceiver;
import cloud.priravo.sdk.location.HmsGeofenceReceiver;
import cloud.priravo.sdk.model.BeaconId;
import cloud.priravo.sdk.model.server.ResolveAction;
import cloud.priravo.sdk.resolver.BeaconEvent;
import cloud.priravo.sdk.scanner.ScanEvent;
import cloud.priravo.sdk.settings.SettingsManager;
import cloud.priravo.sdk.settings.SettingsUpdateCallback;
import cloud.priravo.sdk.wifi.WiFiLocationManager;
import cloud.priravo.sdk.wifi.WifiScanListener;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import filtering.ListFilter;

import geofence.GeofenceBridge;
import geofence.GeofenceListener;
import geofence.GeofenceManager;
import geofence.LocationProvider;

import history.BeaconHistory;

import jobs.JobManager;

import resolver.BeaconResolver;
import resolver.ResolverConfig;
import resolver.ResolverListener;

import scanning.BeaconScanner;

import support.ActionSummary;
import support.PermissionChecker;

public class SdkManager implements
        SyncStatusObserver,
        Transport.ProximityUUIDUpdateHandler,
        GeofenceListener,
        WifiScanListener,
        AidCheck {

    protected final Transport transport;
    protected final Clock clock;
    /**
     * Built in the constructor from the targetingCache present at that moment, so it keeps that
     * cache.
     */
    protected final BeaconResolver beaconResolver;

    protected BeaconHistory beaconHistory;
    BeaconScanner scanner;
    protected Context context;
    Platform platform;
    protected PermissionChecker permissionChecker;
    GeofenceBridge eventBridge;
    protected FileManager fileManager;
    protected SettingsManager settingsManager;
    protected LocationProvider locationProvider;
    SdkCore sdkCore;
    JobManager jobScheduler;
    WiFiLocationManager wifiLocationManager;
    protected SharedPreferences preferences;
    protected Gson gson;
    protected Gson eventGson;
    protected GeofenceManager consent;
    GeofenceManager scanController;
    FeatureFlags featureFlags;
    TargetingCache targetingCache;

    /**
     * Guards only pendingUuids: the writes in actionListUpdated and the read in reportScanEvent.
     */
    protected final Object lock = new Object();
    protected final Set<String> pendingUuids = new HashSet<>(); //since it's protected by 'lock', it doesn't need to be thread-safe
    /**
     * Holds AIDs already handed to transport.checkAID. Set.add returns false for a repeat, so each
     * AID is checked once until refreshBeaconLayout clears the set.
     */
    private final Set<String> checkedAids = new HashSet<>();

    public SdkManager(final Transport transport, final HandlerManager handlerManager, final Clock clock, final ResolverConfig config) {

        // Runs before any use of injected fields. The lines below read featureFlags,
        // settingsManager and targetingCache, and nothing else in this constructor assigns them.
        Injection.getComponent().inject(this);

        this.transport = transport;
        this.clock = clock;
        // Gets the targetingCache field as it is now, so a later
        // SdkManagerInjector.setTargetingCache does not reach the resolver.
        this.beaconResolver = new BeaconResolver(config, handlerManager, transport, targetingCache);

        // With flags disabled the instance keeps its resolver but sets no listeners, schedules no
        // jobs and registers no receiver. The settings, consent, transport, WiFi and resolver
        // listeners are set nowhere else in this class.
        if (!featureFlags.isEnabled()) return;

        // settingsCallback and scanCallback are instance field initialisers, which run before this
        // body, so both are non-null here.
        settingsManager.setSettingsUpdateCallback(settingsCallback);
        consent.setListener(this);
        transport.setProximityUUIDUpdateHandler(this);
        wifiLocationManager.setListener(this);
        beaconResolver.setListener(scanCallback);

        // Each job name scheduled here is the key settingsCallback later passes to updateInterval,
        // so the names must stay in step.
        scheduleSettingsUpdate();
        scheduleUploadHistory();
        scheduleLayoutUpdate();
        registerReceiver();

        // Registers for sync status changes with mask 1. Each change arrives in onStatusChanged,
        // which reschedules the layout job.
        ContentResolver.addStatusChangeListener(1, this);

    }

    private void scheduleLayoutUpdate() {

        jobScheduler.schedulePeriodic("UPDATE_LAYOUT_JOB", settingsManager.getLayoutUpdateInterval());

    }

    private void registerReceiver() {

        this.platform.registerBroadcastReceiver();

    }

    /**
     * Keeps geofence events and ids whose extraID starts with "aid_" out of history and adds
     * everything else. For example, extraID "aid_7" is skipped, while a null extraID without
     * geofence data is kept.
     */
    private void recordScanEvent(final ScanEvent event) {
        final BeaconId id = event.getBeaconId();
        final String extraId = id.extraID;
        if ((id.geofenceData == null) && (extraId == null || !extraId.startsWith("aid_"))) beaconHistory.addScanEvent(event);
    }

    private void scheduleUploadHistory() {

        jobScheduler.schedulePeriodic("UPLOAD_HISTORY_JOB", settingsManager.getHistoryUploadInterval());

    }

    private void scheduleSettingsUpdate() {

        jobScheduler.schedulePeriodic("UPDATE_SETTINGS_JOB", settingsManager.getSettingsUpdateInterval());

    }

    /**
     * Sends the current targeting only when isSyncAllowed, but clears checkedAids either way, so
     * the next actionListUpdated re-checks every AID it lists.
     */
    public void refreshBeaconLayout() {

        if (!featureFlags.isEnabled()) return;

        if (isSyncAllowed()) transport.updateBeaconLayout(targetingCache.getTargeting());

        checkedAids.clear();

    }

    public void fetchSettings() {

        if (!featureFlags.isEnabled()) return;

        settingsManager.updateSettingsFromNetwork();

    }

    public void processHistory() {

        if (!featureFlags.isEnabled()) return;

        beaconHistory.flush();

    }

    @Override
    public void onWifiFound(final String ssid, final boolean found) {

        if (!featureFlags.isEnabled()) return;

        SdkLog.log.debug("WiFi Found:" + ssid + " at: " + locationProvider.getGeohash());
        // The id is the SSID with the prefix "ssid_". found becomes the event flag, and the fixed
        // address, level -127 and frequency 0 fill the slots that onScanResults fills from real
        // scan data. The event goes through reportScanEvent, so report level and resolver rules
        // apply.
        final BeaconId id = new BeaconId("ssid_" + ssid);
        final ScanEvent scanEvent = new ScanEvent(id, clock.now(), found, "00:00:00:00:00:00", -127, 0, locationProvider.getGeohash(), ssid);
        reportScanEvent(scanEvent);

    }

    @Override
    public void actionListUpdated(final List<ResolveAction> actions, final boolean isImmediate) {

        if (!featureFlags.isEnabled()) return;

        // Splits the action list into WiFi networks, proximity UUIDs, AIDs and geofences, and each
        // goes to its own consumer below.
        final ActionSummary collectedActions = new ActionSummary(actions);

        wifiLocationManager.setWifiNetworks(collectedActions.getWifiNetworks());

        // Computed before anything below changes state. Geofences are stored only when consent is
        // not already updating and the update is immediate or consent needs one. For example,
        // isImmediate false with needsUpdate false leaves stored geofences alone.
        final boolean persistConsent = !consent.isUpdating() && (isImmediate || consent.needsUpdate());

        synchronized (lock) {
            // UUIDs are only ever added here. Once the set is non-empty, reportScanEvent stops
            // resolving events that have neither extraID nor geofence data.
            pendingUuids.addAll(collectedActions.getProximityUuids());
        }

        final Set<String> aids = collectedActions.getAids();
        for (final String aid : aids) {
            // Only AIDs not seen since the last clear reach the transport, with this instance
            // receiving the result in onAidSuccess.
            if (checkedAids.add(aid)) transport.checkAID(aid, this);
        }

        if (persistConsent) {
            try {
                consent.setGeofences(collectedActions.getGeofences());
            } catch (final IllegalArgumentException exception) {
                SdkLog.log.error(exception.getMessage(), exception);
            }
        }

    }

    @Override
    public void onGeofenceEvent(final ProxiCloudGeofenceData geofence, final boolean enter, final Location location, final String geofenceProvider) {

        if (!featureFlags.isEnabled()) return;

        final BeaconId id = new BeaconId(geofence);
        // A null location gives a null geohash instead of an error, and the event still goes
        // through reportScanEvent with the provider name in the last slot.
        final String geoloc = location == null ? null : new GeoHashLocation(location).getGeohash();
        final ScanEvent geofenceEvent = new ScanEvent(
                id,
                clock.now(),
                enter,
                "00:00:00:00:00:00",
                -127,
                0,
                geoloc,
                geofenceProvider);
        reportScanEvent(geofenceEvent);

    }

    @Override
    public void onScanResults(final List<ScanResult> scanResults) {

        if (!featureFlags.isEnabled()) return;

        final int wifiHistory = settingsManager.getWiFiReportLevel();

        // Report level 2 drops the whole batch, level 1 keeps only what filterKnownNetworks
        // returns, and any other value keeps all results.
        if (wifiHistory == 2) return;

        final List<ScanResult> filteredResults =
                wifiHistory == 1 ? wifiLocationManager.filterKnownNetworks(scanResults) : scanResults;

        final String geoloc = locationProvider.getGeohash();
        // Without a geohash, no result in the batch is recorded.
        if (geoloc == null) return;

        for (final ScanResult result : filteredResults) {
            final BeaconId id = new BeaconId("ssid_" + result.SSID);
            final ScanEvent scanEvent = new ScanEvent(
                    id,
                    clock.now(),
                    true,
                    result.BSSID,
                    result.level,
                    result.frequency,
                    geoloc,
                    result.SSID);
            // Written straight to history with the real BSSID, level and frequency. These events
            // bypass reportScanEvent, so the beacon report level and the resolver never see them.
            // For example, level 1 with five results, two of them known, records two events.
            beaconHistory.addScanEvent(scanEvent);
        }

    }

    public GeofenceManager getConsent() {
        return consent;
    }

    public WiFiLocationManager getWifiLocationManager() {
        return wifiLocationManager;
    }

    public void startBackgroundScan() {

        if (!featureFlags.isEnabled()) return;

        // History is flushed even when the WiFi state permission is missing. With that permission,
        // foreground WiFi scanning stops, and WIFI_JOB is scheduled only if background work is
        // allowed. settingsCallback later adjusts that job's interval.
        beaconHistory.flush();

        if (!permissionChecker.hasPermission(Manifest.permission.ACCESS_WIFI_STATE)) return;

        wifiLocationManager.stop();
        if (permissionChecker.isBackgroundAllowed()) jobScheduler.schedulePeriodic("WIFI_JOB", settingsManager.getWiFiBackgroundWait());
    }

    public void startScanning() {

        if (!featureFlags.isEnabled()) return;

        // The scanner starts, settings are fetched, the layout is sent and history is flushed
        // before WiFi scanning starts. Unlike refreshBeaconLayout, the layout here is sent without
        // checking isSyncAllowed.
        scanner.start();
        fetchSettings();
        transport.updateBeaconLayout(targetingCache.getTargeting());
        beaconHistory.flush();

        startWifiScanning();
        wifiLocationManager.start(settingsManager.getWiFiForegroundWait(), settingsManager.getWiFiExitTime(), settingsManager.getWiFiBatteryLevel());

        // scanController gets this instance as listener before refresh, so the geofence events it
        // reports reach onGeofenceEvent.
        scanController.setListener(this);
        scanController.refresh();

    }

    boolean isSyncAllowed() {

        if (!featureFlags.isEnabled()) return false;

        // True when respectsMasterSync is false or the system master sync setting is on. It is
        // always false with flags disabled.
        return (!permissionChecker.respectsMasterSync() || ContentResolver.getMasterSyncAutomatically());

    }

    @Override
    public void onAidSuccess(final String aid) {

        if (!featureFlags.isEnabled()) return;

        SdkLog.log.debug("AID Found:" + aid + " at: " + locationProvider.getGeohash());
        // Reports a checked AID as an event with flag true, the AID as id and last slot, and the
        // same fixed signal values as onWifiFound.
        final BeaconId id = new BeaconId(aid);
        final ScanEvent scanEvent = new ScanEvent(
                id,
                clock.now(),
                true,
                "00:00:00:00:00:00",
                -127,
                0,
                locationProvider.getGeohash(),
                aid);
        reportScanEvent(scanEvent);

    }

    @Override
    public void onStatusChanged(final int status) {

        if (!featureFlags.isEnabled()) return;

        // Any sync status change reschedules the layout job with the current interval from
        // settings.
        scheduleLayoutUpdate();

    }

    public void reportScanEvent(final ScanEvent event) {

        if (!featureFlags.isEnabled()) return;

        // Level 0 records every event before the resolution check, level 1 records only events
        // that will be resolved, and other levels record nothing here. For example, with level 1
        // and one pending UUID, an event with null extraID and no geofence data is neither
        // recorded nor resolved.
        final int beaconReportLevel = settingsManager.getBeaconReportLevel();
        if (beaconReportLevel == 0) recordScanEvent(event);

        final boolean resolve;
        synchronized (lock) {
            // An event is resolved if it has extraID or geofence data, or if pendingUuids is
            // empty. The lock covers only this read, and resolving happens outside it.
            resolve = event.getBeaconId().extraID != null || event.getBeaconId().geofenceData != null || pendingUuids.isEmpty();
        }

        if (resolve) {
            if (beaconReportLevel == 1) recordScanEvent(event);
            //Resolve
            beaconResolver.resolve(event);
        }

    }

    public void handleBeaconEvent(final BeaconEvent beaconEvent) {

        if (!featureFlags.isEnabled()) return;

        // Events without an action are dropped before any delivery decision.
        if (beaconEvent.getAction() == null) return;

        if (beaconEvent.getDeliverAt() == null) {
            presentBeaconEvent(beaconEvent);
        } else {

            // The delay is deliverAt minus clock.now(). Only a positive delay schedules a one-off
            // job carrying the event as eventGson JSON, so an event whose deliverAt has passed is
            // dropped. For example, deliverAt 5000 after now schedules with delay 5000.
            final long timeToDeliver = beaconEvent.getDeliverAt().getTime() - clock.now();
            if (timeToDeliver > 0) {
                final String beaconEventJson = eventGson.toJson(beaconEvent);
                jobScheduler.scheduleOnce("PRESENT_BEACON_EVENT_JOB", timeToDeliver, beaconEventJson);
            }

        }

    }

    public void presentBeaconEvent(final BeaconEvent beaconEvent) {

        final ResolveAction action = beaconEvent.getAction();

        if (action != null) {

            // There is no feature-flag check here. The presentation time is set and the event
            // added to history before the silent check, so silent actions also count for
            // beaconEventFilter's suppression and send-once tests.
            beaconEvent.setPresentationTime(clock.now());

            beaconHistory.addBeaconEvent(beaconEvent);

            if (action.getType() == ActionType.SILENT) {
                SdkLog.log.logBeaconEvent(beaconEvent, "Silent campaign handled, no callback to host application");
                return;
            }

            SdkLog.log.logBeaconEvent(beaconEvent, "delegating the display of the beacon event to the application");
            // The broadcast is explicit to AppProcessReceiver and limited to the app's own
            // package.
            final Intent intent = new Intent(context, AppProcessReceiver.class);
            intent.putExtra("BEACON_EVENT", beaconEvent);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);

        }

    }

    public void setLoggingEnabled(final boolean enabled) {

        if (enabled) {
            SdkLog.log.info("Logging Enabled");
            SdkLog.enableVerbose();
            transport.setLoggingEnabled(true);
        } else {
            // The message is logged before SdkLog.log becomes QUIET, so it is still emitted.
            SdkLog.log.info("Logging Disabled");
            SdkLog.log = SdkLog.QUIET;
            transport.setLoggingEnabled(false);
        }

    }

    public void setGeofencingEnabled(final boolean enabled) {

        // Does not check feature flags itself. startWifiScanning does and stopWifiScanning does
        // not, so disabling always stops WiFi scanning.
        GeofenceReceiver.setEnabled(enabled, context);
        HmsGeofenceReceiver.setEnabled(enabled, context);
        if (enabled) startWifiScanning();
        else stopWifiScanning();

    }

    public void processConsent() {

        if (!featureFlags.isEnabled()) return;

        consent.refresh();

    }

    public void startWifiScanning() {

        if (!featureFlags.isEnabled()) return;

        wifiLocationManager.start(settingsManager.getWiFiForegroundWait(), settingsManager.getWiFiExitTime(), settingsManager.getWiFiBatteryLevel());

    }

    public void stopWifiScanning() {

        wifiLocationManager.stop();

    }

    /**
     * Each interval change updates the periodic job by the same name used to schedule it. The
     * WIFI_JOB update is skipped without the WiFi state permission.
     */
    private final SettingsUpdateCallback settingsCallback = new SettingsUpdateCallback() {

        @Override
        public void onWifiScanBackgroundWaitChange(final long updatedTime) {
            if (permissionChecker.hasPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
                jobScheduler.updateInterval("WIFI_JOB", updatedTime);
            }
        }

        @Override
        public void onLayoutUpdateIntervalChange(final long updatedTime) {
            jobScheduler.updateInterval("UPDATE_LAYOUT_JOB", updatedTime);
        }

        @Override
        public void onSettingsUpdateIntervalChange(final long updatedTime) {
            jobScheduler.updateInterval("UPDATE_SETTINGS_JOB", updatedTime);
        }

        @Override
        public void onHistoryUploadIntervalChange(final long updatedTime) {
            jobScheduler.updateInterval("UPLOAD_HISTORY_JOB", updatedTime);
        }

    };

    private final ResolverListener scanCallback = new ResolverListener() {

        @Override
        public void onResolved(final List<BeaconEvent> events) {

            // Events that fail beaconEventFilter are dropped before handleBeaconEvent.
            for (final BeaconEvent beaconEvent : ListFilter.filter(events, beaconEventFilter))
                handleBeaconEvent(beaconEvent);

        }

        @Override
        public void onResolutionFailed(final Throwable exception, final ScanEvent scanEvent) {

            // A failure is only logged, and the scan event is neither retried nor recorded here.
            SdkLog.log.error("resolution failed:" + scanEvent.getBeaconId().toString(), exception);

        }

    };

    public final ListFilter.Matcher<BeaconEvent> beaconEventFilter = new ListFilter.Matcher<BeaconEvent>() {

        /**
         * Checks whether this event should be filtered.
         *
         * @param beacon The event that should be tested for filter matching.
         * @return true to pass the filter, false to be filtered and removed
         */
        @Override
        public boolean matches(final BeaconEvent beacon) {

            // A positive suppression time rejects the event if its action was presented within
            // that window. For example, now 100000 and suppression 60000 give a limit of 40000, so
            // a presentation at 50000 rejects it.
            if (beacon.getSuppressionTimeMillis() > 0) {

                final long suppressionLimit = clock.now() - beacon.getSuppressionTimeMillis();
                if (beaconHistory.wasActionPresentedSince(suppressionLimit, beacon.getAction().getUuid()))
                    return (false);

            }

            // A send-once event passes only if its action was never presented. Both checks call
            // getAction(), so a non-null action is assumed whenever either check applies.
            return (!beacon.isSendOnlyOnce()
                    || (!beaconHistory.wasActionPresented(beacon.getAction().getUuid())));
        }
    };

}
