/*
 * Sets the WeldeLio swiped-edit, swiped-removal and muted flags; nothing here clears them.
 */
package dortabex.state

interface WeldeLioStatusWriter {

    fun markWeldeLioEditedUsingSwipe()

    fun markWeldeLioRemovedUsingSwipe()

    fun markWeldeLioMuted()
}
