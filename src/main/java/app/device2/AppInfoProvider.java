/*
 * Supplies app and device details through the AppInfo interface. The device id is read once when
 * the object is built. The session and the consent-gated user id are looked up again on every
 * call. Manufacturer and OS version come from Android build constants, and the version name is
 * fixed.
 */
package app.device2;

import android.content.Context;
import android.os.Build;

import gdpr.GdprDecisionProvider;
import appinfo.AppInfo;
import appinfo.OperatorNameProvider;
import appinfo.Session;
import appinfo.SessionSource;
import appinfo.Settings;

public class AppInfoProvider implements AppInfo {

    private final String deviceId;
    private final Settings settings;
    private final SessionSource sessionSource;
    private final GdprDecisionProvider connectivity;
    private final String appToken;

    public AppInfoProvider(
            Context context,
            Settings settings,
            SessionSource sessionSource,
            GdprDecisionProvider connectivity,
            String appToken) {
        // Computed once here, so every later getDeviceId call on this object returns the same
        // string.
        this.deviceId = OperatorNameProvider.getDeviceId(context);
        this.settings = settings;
        this.sessionSource = sessionSource;
        this.connectivity = connectivity;
        this.appToken = appToken;
    }

    @Override
    public Session getSession() {
        // Not cached: each call asks sessionSource again, unlike deviceId.
        return sessionSource.getSession();
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    // The user id is only shared once consent has been given.
    @Override
    public String getUserId() {
        // isAccepted is checked on every call, so a changed decision takes effect at once;
        // settings is not read at all while it is false.
        return connectivity.isAccepted() ? settings.getUserId() : null;
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getVersionName() {
        // A fixed literal, so it stays the same whatever build is installed.
        return "5.3.1";
    }

    @Override
    public String getAppToken() {
        return appToken;
    }
}
