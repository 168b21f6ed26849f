/*
 * An empty class that the injector can construct without arguments.
 */
package quickmenu

import javax.inject.Inject

class QuickMenuFactory @Inject constructor()
