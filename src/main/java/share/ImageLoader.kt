package share

/** ShareModule's ImageLoader on the share-actions record; no caller reads a member yet. */
class ImageLoader(private val source: ShareActionsSource)
