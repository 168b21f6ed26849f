/*
 * Wraps a long value stored under the key version_code_notif as a LongStorage subclass over the
 * given Modifier. The preference is created once in the constructor, and every getPreference()
 * call returns it.
 */
package app.notifications4;

import preferences.storage.LongStorage;
import storage.Modifier;

public class VersionCodeNotifHolder {

    private final VersionCodeNotifPreference preference;

    public VersionCodeNotifHolder(Modifier storage) {
        preference = new VersionCodeNotifPreference(storage);
    }

    VersionCodeNotifPreference getPreference() {
        return preference;
    }

    static class VersionCodeNotifPreference extends LongStorage {
        VersionCodeNotifPreference(Modifier storage) {
            super(storage, "version_code_notif");
        }
    }
}
