/*
 * Declares an empty class that Dagger can build through its injectable constructor.
 */
package data

import javax.inject.Inject

class DataManager @Inject constructor()
