package app.reminder

/** How many times the swipe reminder animation was shown on the receipts list. */
interface SwipeReminderAnimationOnReceiptsInfo {
    fun getShowedCount(): Int
}
