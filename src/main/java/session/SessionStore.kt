package session

/** LeafletFragment's session store (LeafletFragmentInjector's setSessionStore); no caller reads a member yet. */
class SessionStore
