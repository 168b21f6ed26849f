package push

import android.net.Uri

/** What a server push shows and opens. [external] links open in another app. */
data class NotificationProperties(
    val pushId: String,
    val title: String,
    val text: String,
    val link: Uri?,
    val external: Boolean
)

/** Reads a server push's properties; a push without an id or a title gives null. */
class PropertiesCreator {
    fun create(data: Map<String, String>): NotificationProperties? {
        val pushId = data["pushId"] ?: return null
        val title = data["title"] ?: return null
        return NotificationProperties(
            pushId,
            title,
            data["text"].orEmpty(),
            data["link"]?.let(Uri::parse),
            data["linkType"] == "external"
        )
    }
}
