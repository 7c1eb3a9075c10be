package app.grade

import seek.SeekMap

/**
 * Stand-in for the media engine's progressive media period (the engine is not rebuilt here, see
 * the README): the state that its posted tasks (ResultRunnable, ActivityRunnable, ViewRunnable and
 * the ad CallbackRunnable) read and set. Nothing in this build creates one.
 */
class AnswerSheet(@JvmField val listener: Listener, @JvmField val callback: Callback) {

    interface Listener {
        fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    }

    interface Callback {
        fun onContinueLoadingRequested(source: AnswerSheet)
    }

    @JvmField
    var seekMap: SeekMap? = null

    /** The stream's metadata headers; a source with headers can't be seeked. */
    @JvmField
    var headers: Any? = null

    @JvmField
    var durationUs = -9223372036854775807L

    @JvmField
    var lengthKnown = false

    @JvmField
    var isLive = false

    @JvmField
    var dataType = 1

    @JvmField
    var prepared = false

    @JvmField
    var released = false

    /** The period is prepared once its seek map is known, unless it was released. */
    fun maybeFinishPrepare() {
        if (released || prepared || seekMap == null) return
        prepared = true
    }

    /** Posted when the source's state may have changed: tries to finish preparing. */
    fun refresh() = maybeFinishPrepare()
}
