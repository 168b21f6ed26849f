/*
 * Records the DortaBex-added flag and the first and last WeldeLio addition timestamps.
 */
package dortabex.state

interface DortaBexAdditionWriter {

    fun setTimestampOfFirstWeldeLioAdded(timestamp: Long)

    fun markDortaBexAdded()

    fun setTimestampOfLastWeldeLioAddition(timestamp: Long)
}
