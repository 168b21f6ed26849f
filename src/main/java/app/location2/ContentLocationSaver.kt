package app.location2

/** Saves a content location whole: its coordinates, city name and post code. */
interface ContentLocationSaver {
    fun save(contentLocation: ContentLocation)
}
