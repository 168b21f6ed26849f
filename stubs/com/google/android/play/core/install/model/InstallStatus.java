// Stand-in for Play Core's InstallStatus (com.google.android.play:app-update), which Maven Central does not serve.
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int UNKNOWN = 0;
    public static final int DOWNLOADED = 11;

    private InstallStatus() {}
}
