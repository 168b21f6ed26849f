// Stand-in for the ProxiCloud SDK (cloud.priravo), a proximity-marketing SDK that Maven Central does not serve:
// one instance per process; custom events go to the log instead of ProxiCloud's servers.
package cloud.priravo;

import android.util.Log;

import java.util.Map;

public final class ProxiCloud {

    private static final String TAG = "ProxiCloud";
    private static ProxiCloud instance;

    private ProxiCloud() {
    }

    public static synchronized ProxiCloud getInstance() {
        if (instance == null) {
            instance = new ProxiCloud();
        }
        return instance;
    }

    public void sendCustomEvent(String name, Map<String, Object> parameters) {
        Log.i(TAG, name + " " + parameters);
    }
}
