// Stand-in for Play Core's AppUpdateInfo (com.google.android.play:app-update), which Maven Central does not serve:
// what the store knows of an update (availability, download state, allowed flows, priority).
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;
    private final int updatePriority;
    private final boolean immediateAllowed;
    private final boolean flexibleAllowed;

    public AppUpdateInfo(int updateAvailability, int installStatus, int updatePriority, boolean immediateAllowed, boolean flexibleAllowed) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.updatePriority = updatePriority;
        this.immediateAllowed = immediateAllowed;
        this.flexibleAllowed = flexibleAllowed;
    }

    public int updateAvailability() { return updateAvailability; }

    public int installStatus() { return installStatus; }

    public int updatePriority() { return updatePriority; }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return appUpdateType == com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE ? immediateAllowed : flexibleAllowed;
    }
}
