package com.dueeeke.videoplayer.b

/**
 * Receives playback progress and playback state updates.
 */
interface IStateChangeListener {
    /**
     * RadioPlayerController sends position capped at duration, and sends nothing when duration is 0.
     */
    fun a(duration: Int, position: Int)
    fun a(state: Int)
}
