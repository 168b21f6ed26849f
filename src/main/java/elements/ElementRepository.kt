/*
 * Declares an injectable class that holds no state and has no members.
 */
package elements

import javax.inject.Inject

class ElementRepository @Inject constructor()
