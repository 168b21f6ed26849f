package coroutine

/** The app's scope CoroutineModule provides; no caller reads a member yet. */
class AppCoroutineScope(private val dispatcher: AppCoroutineDispatcher)
