/*
 * Declares an empty class that Dagger can build through its injectable constructor.
 */
package dashboard

import javax.inject.Inject

class DashboardRepository @Inject constructor()
