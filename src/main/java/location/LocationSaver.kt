package location

// Both kept by LocationPreferences, as the location module hands them out; no caller writes through them yet.

interface LocationSaver

interface LocationNameSaver
