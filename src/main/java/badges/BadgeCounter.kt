package badges

import javax.inject.Inject

class BadgeCounter @Inject constructor()
