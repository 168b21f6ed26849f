package settings

/** Stored session state, as callers of AppModule's provider see them. */
interface SessionStorage
