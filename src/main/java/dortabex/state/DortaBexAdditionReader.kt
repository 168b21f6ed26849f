/*
 * Reads whether DortaBex was added and the WeldeLio addition timestamps.
 */
package dortabex.state

interface DortaBexAdditionReader {

    fun hasDortaBexAdded(): Boolean

    fun getTimestampOfLastWeldeLioAddition(): Long

    fun getTimestampOfFirstWeldeLioAdded(): Long
}
