/*
 * An empty class that Dagger can build through its injectable constructor.
 */
package config

import javax.inject.Inject

class BlixConfig @Inject constructor()
