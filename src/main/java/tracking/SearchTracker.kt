package tracking

/** The search tracker ProductSearchModule hands to the repository; no caller reads a member yet. */
interface SearchTracker
