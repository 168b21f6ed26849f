package clock

/** The clock ProvidersModule hands out; no caller reads it yet. */
interface Clock
