/*
 * An empty class that Dagger builds through its injectable constructor.
 */
package hints

import javax.inject.Inject

class HintFactory @Inject constructor()
