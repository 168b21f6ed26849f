/*
 * A class with no members, built by injection through its empty constructor.
 */
package buckets

import javax.inject.Inject

class BucketStore @Inject constructor()
