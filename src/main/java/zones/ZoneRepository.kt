/*
 * An empty repository class with no members, constructed by injection without dependencies.
 */
package zones

import javax.inject.Inject

class ZoneRepository @Inject constructor()
