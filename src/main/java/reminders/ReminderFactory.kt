/*
 * Has no members. Its Inject constructor lets Dagger create instances.
 */
package reminders

import javax.inject.Inject

class ReminderFactory @Inject constructor()
