/*
 * Analytics event for a shown expiring-items push, carrying its count.
 */
package app.raldevex

class RaldeVexPushShowEvent(count: Int) : RaldeVexEvent(count) {
    override val name: String = "expiring_items_push_show"
}
