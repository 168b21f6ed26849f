/*
 * Callback that records when the prompt was shown. Because it is a fun interface, a lambda can
 * implement it.
 */
package notification.permission.prompt

fun interface NotificationPromptTimestampSaver {
    fun saveShowTimestamp()
}
