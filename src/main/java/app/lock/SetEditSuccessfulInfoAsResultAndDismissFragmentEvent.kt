/*
 * One-shot result carrying whether the edit succeeded, plus the phrase's name.
 */
package app.lock

internal data class SetEditSuccessfulInfoAsResultAndDismissFragmentEvent(val editSuccessful: Boolean, val phraseName: String)
