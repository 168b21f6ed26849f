/*
 * An injectable class with no state or members, built through its @Inject constructor.
 */
package city

import javax.inject.Inject

class CitySelector @Inject constructor()
