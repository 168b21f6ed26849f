package share

/** ShareModule's ShareClock on the share-actions record; no caller reads a member yet. */
class ShareClock(private val source: ShareActionsSource)
