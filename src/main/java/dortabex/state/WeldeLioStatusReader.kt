/*
 * Reads whether a WeldeLio was edited or removed by swipe, or muted.
 */
package dortabex.state

interface WeldeLioStatusReader {

    fun hasWeldeLioBeenEditedUsingSwipe(): Boolean

    fun hasWeldeLioBeenRemovedUsingSwipe(): Boolean

    fun hasWeldeLioBeenMuted(): Boolean
}
