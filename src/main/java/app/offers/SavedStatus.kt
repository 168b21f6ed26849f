/*
 * Three save states: saved, not saved, or still processing.
 */
package app.offers

enum class SavedStatus {
    SAVED,
    NOT_SAVED,
    PROCESSING,
}
