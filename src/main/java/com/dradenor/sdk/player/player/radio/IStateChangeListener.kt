package com.dradenor.sdk.player.player.radio

/**
 * Receives the controller's state codes and progress; progress is only sent once the duration is
 * non-zero.
 */
interface IStateChangeListener {
    /**
     * 状态改变会回调该方法
     *
     * @param playState
     * [RadioPlayerController.STATE_ERROR],
     * [RadioPlayerController.STATE_IDLE],
     * [RadioPlayerController.STATE_PLAYING],
     * [RadioPlayerController.STATE_PAUSED]
     */
    fun onPlayStateChanged(playState: Int)

    /**
     * 进度改变会回调该方法
     *
     * @param duration
     * @param position
     */
    fun onPlayStateProgress(duration: Int, position: Int)
}
