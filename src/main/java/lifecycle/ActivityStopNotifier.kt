package lifecycle

/**
 * Tells whoever listens that the main screen went to the background.
 */
class ActivityStopNotifier private constructor() {
    private val listeners = mutableListOf<() -> Unit>()

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun notifyStopped() {
        listeners.toList().forEach { it() }
    }

    companion object {
        private val instance = ActivityStopNotifier()

        @JvmStatic
        fun getInstance(): ActivityStopNotifier = instance
    }
}
