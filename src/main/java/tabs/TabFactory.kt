/*
 * Has no members; its empty constructor is marked for javax.inject injection.
 */
package tabs

import javax.inject.Inject

class TabFactory @Inject constructor()
