package preferences

import storage.Modifier

// The challenge module hands these out; no caller reads or writes through them yet.

interface ProgressUuidProvider

interface ProgressUuidRemover

interface ProgressUuidClearer

class ProgressUuidPreferences(modifier: Modifier) : ProgressUuidProvider, ProgressUuidRemover, ProgressUuidClearer
