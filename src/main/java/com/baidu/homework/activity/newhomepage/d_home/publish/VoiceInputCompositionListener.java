/*
 * Holds a KeyEvent.Callback and is typed as both a seek bar progress listener and a Lottie
 * composition listener. Delivering a loaded composition to it always throws
 * UnsupportedOperationException, so it must not be registered where a composition will arrive.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.view.KeyEvent;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.baidu.homework.activity.newhomepage.d_home.widget.VideoSeekBar;

/**
 * Only the composition callback is implemented; VoiceInputView, its host, loads its composition
 * through its own lambda.
 */
public final class VoiceInputCompositionListener implements VideoSeekBar.OnSeekBarProgressListener, OnCompositionLoadedListener {
    public final KeyEvent.Callback callback;

    public VoiceInputCompositionListener(KeyEvent.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        throw new UnsupportedOperationException("the composition callback stands inline in VoiceInputView (its OnCompositionLoadedListener lambda)");
    }
}
