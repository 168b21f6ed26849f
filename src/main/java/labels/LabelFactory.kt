package labels

import javax.inject.Inject

/**
 * A class with no members, whose empty constructor Dagger can inject.
 */
class LabelFactory @Inject constructor()
