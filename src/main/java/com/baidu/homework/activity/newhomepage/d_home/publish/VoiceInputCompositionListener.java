package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.view.KeyEvent;

import com.baidu.homework.activity.newhomepage.d_home.widget.VideoSeekBar;
import com.homework.ai_tab.widget.VoiceInputView;

/**
 * Only the composition callback is implemented. The held callback must be a VoiceInputView, or the
 * cast throws ClassCastException.
 */
public final class VoiceInputCompositionListener implements VideoSeekBar.OnSeekBarProgressListener, z0.q_2 {
    public final KeyEvent.Callback callback;

    public VoiceInputCompositionListener(KeyEvent.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompositionLoaded(z0.e composition) {
        VoiceInputView.onCompositionLoaded((VoiceInputView) this.callback, composition);
    }
}
