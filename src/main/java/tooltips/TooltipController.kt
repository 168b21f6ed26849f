/*
 * An injectable tooltip controller with no members, built with no arguments.
 */
package tooltips

import javax.inject.Inject

class TooltipController @Inject constructor()
