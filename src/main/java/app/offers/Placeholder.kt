/*
 * Singleton with no members, usable only as a marker value.
 */
package app.offers

object Placeholder
