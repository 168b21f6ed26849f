package timed

import time.TimeProvider

/** Pairs TimedPreferences with the clock, as AppModule builds it; no caller reads a member yet. */
class TimedPreferencesStore(private val preferences: TimedPreferences, private val timeProvider: TimeProvider)
