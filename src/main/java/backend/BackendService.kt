package backend

import javax.inject.Inject

class BackendService @Inject constructor()
