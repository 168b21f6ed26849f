/*
 * An empty class with an injectable constructor; it holds no state.
 */
package mainscreen

import javax.inject.Inject

class MainScreenEntryStartupProcessor @Inject constructor()
