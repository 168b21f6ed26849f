/*
 * Declares an injectable class with no members, state or behaviour.
 */
package sessions

import javax.inject.Inject

class SessionTracker @Inject constructor()
