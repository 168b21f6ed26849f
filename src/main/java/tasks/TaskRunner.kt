/*
 * Holds no state or methods, only an empty constructor marked for injection.
 */
package tasks

import javax.inject.Inject

class TaskRunner @Inject constructor()
