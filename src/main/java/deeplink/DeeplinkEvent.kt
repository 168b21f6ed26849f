package deeplink

/** One-shot event: open [deeplink]. */
data class DeeplinkEvent(val deeplink: String)
