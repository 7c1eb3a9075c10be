package com.dueeeke.videoplayer.radio

/**
 * Progress is never reported while duration is 0. Callbacks iterate a copy of the list, so
 * listeners added during a callback only see later events.
 */
interface IStateChangeListener {


    /**
     * 回调播放状态进度
     *
     * @param duration 总时长
     * @param position 当前进度
     */
    fun onPlayStateProgress(duration: Int, position: Int)

    /**
     * 播放状态回调
     * int STATE_ERROR = -1
     * int STATE_IDLE = 0
     * int STATE_PREPARING = 1
     * int STATE_PREPARED = 2
     * int STATE_PLAYING = 3
     * int STATE_PAUSED = 4
     * int STATE_BUFFERING = 6
     * int STATE_BUFFERED = 7
     * int STATE_START_ABORT = 8
     * int STATE_PLAYBACK_COMPLETED = 5
     *
     * @param playState 播放状态
     */
    fun onPlayStateChanged(playState: Int)
}
