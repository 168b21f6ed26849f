/*
 * Memberless class; its @Inject constructor lets Dagger create it without a module.
 */
package entries

import javax.inject.Inject

class SyncUnit @Inject constructor()
