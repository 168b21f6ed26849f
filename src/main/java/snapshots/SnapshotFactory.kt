/*
 * An empty class, injectable through its no-argument constructor, with no members.
 */
package snapshots

import javax.inject.Inject

class SnapshotFactory @Inject constructor()
