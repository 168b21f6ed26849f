/*
 * Empty injectable class, which Dagger builds through its no-argument constructor.
 */
package entries

import javax.inject.Inject

class SavedEntryProvider @Inject constructor()
