/*
 * An empty class with an injectable constructor; it holds no state.
 */
package messages

import javax.inject.Inject

class MessageRouter @Inject constructor()
