package app.pager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * start goes to GuideStateDone, pause to Finished, resume from Finished to Paused, reset from
 * Paused back to GuideStateIdle; after close every transition does nothing.
 */
class PageStateMachine {

    private var condition: Condition? = null

    @JvmField
    var state: BubbleState = BubbleState.GuideStateIdle

    var closed = false
    var paused = false

    var resumed = false
    @JvmField
    var finished = false

    var started = false

    private var listener: PageListener? = null

    /**
     * Starts the guide at GuideStateDone, its first step, unless it has finished or was closed;
     * the flags of an earlier run are cleared first.
     */
    fun start() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 9045, arrayOfNulls(0), Void.TYPE).isSupported) return
        if (finished || closed) return
        paused = false
        resumed = false
        started = true
        state = BubbleState.GuideStateDone
        listener?.onStateChanged(state)
    }

    /** One step on, as the guide's next button: done pauses, finished resumes, paused resets. */
    fun moveNext() {
        when (state) {
            BubbleState.GuideStateDone -> pause()
            BubbleState.Finished -> resume()
            BubbleState.Paused -> reset()
            else -> {}
        }
    }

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

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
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
