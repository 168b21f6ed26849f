package coroutine

/** The app's dispatcher CoroutineModule builds its scope on; no caller reads a member yet. */
class AppCoroutineDispatcher
