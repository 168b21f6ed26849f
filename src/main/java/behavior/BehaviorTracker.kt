package behavior

import javax.inject.Inject

class BehaviorTracker @Inject constructor()
