/*
 * An injectable class with no members and no constructor arguments.
 */
package questions

import javax.inject.Inject

class QuestionRepository @Inject constructor()
