/*
 * An injectable translation provider with no members, built with no arguments.
 */
package translations

import javax.inject.Inject

class TranslationProvider @Inject constructor()
