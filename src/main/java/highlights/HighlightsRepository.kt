/*
 * An empty class that Dagger builds through its injectable constructor.
 */
package highlights

import javax.inject.Inject

class HighlightsRepository @Inject constructor()
