package consentlayer

/**
 * The consent layer being shown: opened when the consent form shows its layer, closed when the layer ends with the
 * user's choice, which hands the end on to whoever opened it. A layer activity that finds no current session (one
 * restored after the process ended) has no one to answer and is closed (CmpCheckActivityLifecycleListener).
 */
class ConsentLayerSession private constructor(private val onClosed: Runnable) {

    fun close() {
        if (current !== this) return
        current = null
        onClosed.run()
    }

    companion object {
        @Volatile
        private var current: ConsentLayerSession? = null

        @JvmStatic
        fun current(): ConsentLayerSession? = current

        @JvmStatic
        fun open(onClosed: Runnable): ConsentLayerSession = ConsentLayerSession(onClosed).also { current = it }
    }
}
