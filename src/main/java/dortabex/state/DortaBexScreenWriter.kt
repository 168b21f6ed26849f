/*
 * Records the last DortaBex screen entry time and adds one to the entry count.
 */
package dortabex.state

interface DortaBexScreenWriter {

    fun setTimestampOfLastDortaBexScreenEnter(timestamp: Long)

    fun incrementNumberOfDortaBexScreenEnters()
}
