/*
 * An empty class that Dagger builds through its injectable constructor.
 */
package history

import javax.inject.Inject

class HistoryRepository @Inject constructor()
