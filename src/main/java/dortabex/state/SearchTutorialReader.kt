/*
 * Reads the DortaBex search tutorial's nullable session and its count.
 */
package dortabex.state

interface SearchTutorialReader {

    fun getDortaBexTutorialOnSearchSession(): Int?

    fun getDortaBexTutorialOnSearchCount(): Int
}
