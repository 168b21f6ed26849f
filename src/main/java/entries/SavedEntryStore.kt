/*
 * Has no members or state; Dagger injects it through the @Inject constructor.
 */
package entries

import javax.inject.Inject

class SavedEntryStore @Inject constructor()
