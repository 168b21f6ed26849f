package app.raldevex

/**
 * Only the name is set here; the count parameter comes from RaldeVexEvent.
 */
class RaldeVexPushClickEvent(count: Int) : RaldeVexEvent(count) {
    override val name: String = "expiring_items_push_click"
}
