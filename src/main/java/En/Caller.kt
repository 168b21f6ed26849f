package En

/** The app-launch job's one step (AppLaunchJobWorker calls it once per launch). */
fun interface Caller {
    fun call()
}
