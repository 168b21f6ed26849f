/*
 * Injectable class with no members, constructed without any arguments.
 */
package startup

import javax.inject.Inject

class StartupHandler @Inject constructor()
