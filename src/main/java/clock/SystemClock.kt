package clock

/** The device's clock, as ProvidersModule provides it. */
class SystemClock : Clock
