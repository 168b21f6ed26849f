/*
 * An empty class with an injectable no-argument constructor and no members.
 */
package snapshots

import javax.inject.Inject

class Snapshot @Inject constructor()
