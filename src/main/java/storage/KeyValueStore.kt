/*
 * Key-value store of strings and longs whose backing store name can be switched at runtime.
 */
package storage

interface KeyValueStore {
    fun putString(key: String, value: String)
    fun getString(key: String, default: String): String?
    fun putLong(key: String, value: Long)
    fun setPrefName(prefName: String)
    fun getLong(key: String, defValue: Long): Long
    val all: Map<String, *>
    fun remove(key: String)
}
