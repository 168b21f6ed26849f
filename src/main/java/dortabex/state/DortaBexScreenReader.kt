/*
 * Reads the last DortaBex screen entry time and how many entries were counted.
 */
package dortabex.state

interface DortaBexScreenReader {

    fun getTimestampOfLastDortaBexScreenEnter(): Long

    fun getNumberOfDortaBexScreenEnters(): Int
}
