package app.notifications

/**
 * What is recorded about the notification permission rationale and prompt: when each was last
 * shown (epoch millis) and how many main-screen interactions happened since.
 */
interface NotificationPermissionPromptInfoProvider {
    fun getLastRationaleShownTime(): Long

    fun getLastPromptShownTime(): Long

    fun getMainScreenInteractionsCount(): Int

    fun getMainScreenRationaleInteractionTimestamp(): Long
}
