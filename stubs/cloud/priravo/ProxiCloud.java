// Stand-in for the ProxiCloud SDK (cloud.priravo), a proximity-marketing SDK that Maven Central does not serve:
// one instance per process; custom events go to the log instead of ProxiCloud's servers; init and the
// switches only keep what they are given.
package cloud.priravo;

import android.content.Context;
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

    private String apiKey;
    private boolean debugLogging;
    private boolean trackingEnabled;
    private boolean locationEnabled;
    private String userIdentifier;

    public static void init(Context context, String apiKey) {
        getInstance().apiKey = apiKey;
    }

    public void setDebugLogging(boolean enabled) {
        debugLogging = enabled;
    }

    public void setTrackingEnabled(boolean enabled) {
        trackingEnabled = enabled;
    }

    public void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public void setLocationEnabled(boolean enabled) {
        locationEnabled = enabled;
    }

    public void sendCustomEvent(String name, Map<String, Object> parameters) {
        Log.i(TAG, name + " " + parameters);
    }
}
