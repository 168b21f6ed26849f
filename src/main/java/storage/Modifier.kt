/*
 * Wraps the single SharedPreferences instance from the provider in typed getters and putters. Each
 * put opens its own editor for one change, so separate puts are not grouped together.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import sharedprefs.provider.SharedPreferencesProvider

/**
 * The app's shared preferences, read and written by every preferences class. Writes are applied
 * in the background; a double is kept as the bits of a long.
 */
class Modifier(context: Context, provider: SharedPreferencesProvider) {
    val sharedPreferences: SharedPreferences = provider.get(context)

    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = sharedPreferences.edit().putLong(key, value).apply()

    /**
     * Stores the double's exact IEEE bits, so no precision is lost. For example, 1.5 round-trips
     * unchanged through getDouble.
     */
    fun putDouble(key: String, value: Double) = putLong(key, value.toRawBits())

    fun putString(key: String, value: String?) = sharedPreferences.edit().putString(key, value).apply()

    fun putStringSet(key: String, value: Set<String>?) = sharedPreferences.edit().putStringSet(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defValue)

    fun getInt(key: String, defValue: Int): Int = sharedPreferences.getInt(key, defValue)

    fun getLong(key: String, defValue: Long): Long = sharedPreferences.getLong(key, defValue)

    /**
     * The contains check is needed because an absent key would read as 0L and decode to 0.0. With
     * the check, a missing key returns defValue (say 2.5), while a stored 0.0 still returns 0.0.
     */
    fun getDouble(key: String, defValue: Double): Double =
        if (contains(key)) Double.fromBits(getLong(key, 0L)) else defValue

    fun getString(key: String, defValue: String?): String? = sharedPreferences.getString(key, defValue)

    fun getStringSet(key: String, defValue: Set<String>?): Set<String>? = sharedPreferences.getStringSet(key, defValue)

    fun contains(key: String): Boolean = sharedPreferences.contains(key)

    /**
     * Removing an absent key changes nothing.
     */
    fun remove(key: String) = sharedPreferences.edit().remove(key).apply()
}
