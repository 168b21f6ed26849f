/*
 * A class with no members that Dagger can build through its injectable constructor.
 */
package orders

import javax.inject.Inject

class OrderFactory @Inject constructor()
