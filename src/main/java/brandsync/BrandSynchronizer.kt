/*
 * A class with no members, built by injection through its constructor.
 */
package brandsync

import javax.inject.Inject

class BrandSynchronizer @Inject constructor()
