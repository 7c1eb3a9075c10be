package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.view.KeyEvent;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.baidu.homework.activity.newhomepage.d_home.widget.VideoSeekBar;
import com.homework.ai_tab.widget.VoiceInputView;

/**
 * Only the composition callback is implemented. The held callback must be a VoiceInputView, or the
 * cast throws ClassCastException.
 */
public final class VoiceInputCompositionListener implements VideoSeekBar.OnSeekBarProgressListener, OnCompositionLoadedListener {
    public final KeyEvent.Callback callback;

    public VoiceInputCompositionListener(KeyEvent.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        VoiceInputView.onCompositionLoaded((VoiceInputView) this.callback, composition);
    }
}
