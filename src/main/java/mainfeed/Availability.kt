/*
 * Implemented by feed states that report whether their section is available.
 */
package mainfeed

interface Availability {
    val isAvailable: Boolean
}
