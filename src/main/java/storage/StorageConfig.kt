package storage

/** The config ExpiringStorageFactory passes to ImageModule; no caller reads a member yet. */
class StorageConfig
