package app.pager

/**
 * GuideStateIdle goes to Finished on pause, Finished to Paused on resume, Paused back to
 * GuideStateIdle on reset; after close every transition does nothing.
 */
class PageStateMachine {

    private var condition: Condition? = null

    var state: BubbleState = BubbleState.GuideStateIdle

    var closed = false
    var paused = false

    var resumed = false
    var finished = false

    var started = false

    private var listener: PageListener? = null

    fun pause() {
        if (closed || !started) return
        val h = condition
        // With no condition set, or while it is busy or refuses pausing, the call has no effect.
        if (h == null || h.isBusy() || !h.canPause()) return
        if (!started) return
        if (state == BubbleState.Finished) return
        state = BubbleState.Finished
        // The listener is told before paused is set, so it still reads paused as false.
        listener?.onStateChanged(state)
        paused = true
    }

    fun resume() {
        if (closed || !paused) return
        val h = condition
        // Resume asks canPause too, not a separate resume check.
        if (h == null || h.isBusy() || !h.canPause()) return
        if (!paused) return
        if (state == BubbleState.Paused) return
        state = BubbleState.Paused
        listener?.onStateChanged(state)
        resumed = true
    }

    fun reset() {
        if (closed) return
        // Only acts once resume has run and the state is still Paused.
        if (!resumed || state != BubbleState.Paused) return
        state = BubbleState.GuideStateIdle
        finished()
    }

    private fun finished() {
        finished = true
        listener?.onReset()
    }

    fun setCondition(h: Condition) {
        condition = h
    }

    fun setListener(l: PageListener) {
        listener = l
    }

    /**
     * Calling close again notifies the listener again.
     */
    fun close() {
        closed = true
        state = BubbleState.GuideStateIdle
        listener?.onClose()
    }

    interface Condition {
        fun isBusy(): Boolean
        fun canPause(): Boolean
    }

    interface PageListener {
        fun onClose()
        fun onReset()
        fun onStateChanged(state: BubbleState)
    }
}
