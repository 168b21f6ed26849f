/*
 * Base class that wraps one storage.Modifier with typed put and get calls under string keys. Lists
 * are stored as JSON strings through Gson. The plain-named getters delegate to the "2"-suffixed
 * ones. Every accessor, contains and remove included, goes through getPrefs, so all reads and
 * writes reach the same store.
 */
package app.preferences2;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

public abstract class PreferenceHelper {
    private final storage.Modifier prefs;

    public PreferenceHelper(storage.Modifier prefs) {
        this.prefs = prefs;
    }

    public void putBoolean(String key, boolean value) {
        getPrefs().putBoolean(key, value);
    }

    public void putDouble(String key, double value) {
        getPrefs().putDouble(key, value);
    }

    public void putInt(String key, int value) {
        getPrefs().putInt(key, value);
    }

    /**
     * Serializes with a new Gson on each call and stores the text as a string, so getString2 on
     * the same key returns the JSON text.
     */
    public void putList(String key, List<?> value) {
        putString(key, new Gson().toJson(value));
    }

    public void putLong(String key, long value) {
        getPrefs().putLong(key, value);
    }

    public void putString(String key, String value) {
        getPrefs().putString(key, value);
    }

    public void putStringSet(String key, Set<String> value) {
        getPrefs().putStringSet(key, value);
    }

    public boolean getBoolean2(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public int getInt2(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    /**
     * Returns null, not an empty list, when the key is absent. The Type must describe the whole
     * list, element type included, for Gson to rebuild the elements.
     */
    public <T> List<T> getList(String key, Type type) {
        String jsonString = getString2(key, null);
        if (jsonString == null) {
            return null;
        }
        return new Gson().fromJson(jsonString, type);
    }

    public long getLong2(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    /**
     * The single access point for the store; overriding it in a subclass redirects every accessor
     * in this class.
     */
    public storage.Modifier getPrefs() {
        return this.prefs;
    }

    public String getString2(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        return getPrefs().getStringSet(key, defValue);
    }

    /**
     * These delegate to the "2" variants, so a subclass that overrides getBoolean2 changes both
     * read paths.
     */
    public boolean getBoolean(String key, boolean defValue) { return getBoolean2(key, defValue); }

    public int getInt(String key, int defValue) { return getInt2(key, defValue); }

    public long getLong(String key, long defValue) { return getLong2(key, defValue); }

    public String getString(String key, String defValue) { return getString2(key, defValue); }

    public boolean contains(String key) {
        return getPrefs().contains(key);
    }

    public void remove(String key) {
        getPrefs().remove(key);
    }
}
