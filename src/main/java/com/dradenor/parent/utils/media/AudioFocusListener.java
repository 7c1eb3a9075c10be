package com.dradenor.parent.utils.media;

import android.media.AudioManager;

/**
 * 处理 音频焦点变化 引起的 播放管理
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    /**
     * 处理 音频焦点变化 引起的 播放管理
     *
     * @param focusChange 音频焦点变化值
     */
    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Every focus change is forwarded as is, and MediaPlayManager decides how playback reacts.
        MediaPlayManager.onAudioFocusChanged(focusChange);
    }
}
