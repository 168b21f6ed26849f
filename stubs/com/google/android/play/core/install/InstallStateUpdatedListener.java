// Stand-in for Play Core's InstallStateUpdatedListener (com.google.android.play:app-update), which Maven Central does
// not serve: hears the download/install status of an update (an InstallStatus value).
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(int installStatus);
}
