package upgrade

/** The stored version code, as callers of AppModule's provider see it. */
interface VersionCodeStorage
