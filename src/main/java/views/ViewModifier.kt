/*
 * An empty class with no members that the injector can construct without dependencies.
 */
package views

import javax.inject.Inject

class ViewModifier @Inject constructor()
