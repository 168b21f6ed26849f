/*
 * An empty class that the injector can build, since it needs no dependencies.
 */
package feed

import javax.inject.Inject

class FeedModel @Inject constructor()
