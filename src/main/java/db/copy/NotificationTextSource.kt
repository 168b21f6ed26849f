/*
 * Supplies up to four text lines; only secondLine is required, and firstLine defaults to null.
 */
package db.copy

interface NotificationTextSource {
    val firstLine: String?
        get() = null
    val secondLine: String
    val thirdLine: String?
    val fourthLine: String?
}
