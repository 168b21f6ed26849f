/*
 * Loads a string-to-string targeting map once from JSON in SharedPreferences and serves it as a
 * live synchronized map. A missing or empty stored value gives an empty map, and a null parse
 * result is replaced by one. Nothing here writes changes back to preferences.
 */
package sdkmanager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TargetingCache {

    private final Gson gson;
    private final SharedPreferences preferences;

    private final Map<String, String> targeting;

    public TargetingCache(final Gson gson, final SharedPreferences preferences) {

        this.preferences = preferences;
        this.gson = gson;

        final Map<String, String> targeting = loadTargeting();
        this.targeting = Collections.synchronizedMap(targeting == null ? new HashMap<>() : targeting);

    }

    private Map<String, String> loadTargeting() {

        final Type type = new TypeToken<Map<String, String>>() {}.getType();
        final String targetingJson = preferences.getString("cloud.priravo.preferences.data.targeting", null);
        return TextUtils.isEmpty(targetingJson) ? new HashMap<>() : gson.fromJson(targetingJson, type);

    }

    /**
     * Returns the same map each time rather than a copy, so iterating it needs a lock on the map.
     */
    public Map<String, String> getTargeting() {

        return targeting;

    }

}
