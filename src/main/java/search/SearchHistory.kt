/*
 * Has no members; its @Inject constructor lets Dagger build it without a provider method.
 */
package search

import javax.inject.Inject

class SearchHistory @Inject constructor()
