/*
 * Reads the DortaBex search reminder tutorial's timestamp and show count.
 */
package dortabex.state

interface SearchReminderTutorialReader {

    fun getDortaBexReminderTutorialOnSearchTimestamp(): Long

    fun getDortaBexReminderTutorialOnSearchCount(): Int
}
