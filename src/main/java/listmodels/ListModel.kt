/*
 * An injectable class with no members or behaviour.
 */
package listmodels

import javax.inject.Inject

class ListModel @Inject constructor()
