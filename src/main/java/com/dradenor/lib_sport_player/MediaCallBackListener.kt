package com.dradenor.lib_sport_player

/**
 * Implemented by callers that need to be told when the player's playback state changes.
 */
interface MediaCallBackListener {
    /**
     * 播放器播放状态回调
     *
     * @param state 播放器状态
     */
    fun onPlayStateChanged(state: Int)
}
