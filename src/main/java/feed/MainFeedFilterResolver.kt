package feed

/**
 * Room DAO of the `brand` table of BlixRoomDatabase; its leaflet lists are stored as JSON through the provided LeafletsConverter.
 */
interface MainFeedFilterResolver
