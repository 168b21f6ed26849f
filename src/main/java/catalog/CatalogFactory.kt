/*
 * A class with no members, built by injection through its constructor.
 */
package catalog

import javax.inject.Inject

class CatalogFactory @Inject constructor()
