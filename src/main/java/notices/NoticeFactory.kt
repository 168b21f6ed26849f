/*
 * A class with no members that Dagger can build through its injectable constructor.
 */
package notices

import javax.inject.Inject

class NoticeFactory @Inject constructor()
