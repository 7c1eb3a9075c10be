package com.syronix.imp.splash.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.baidu.homework.common.ui.widget.TextureVideoView;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The splash video view: fills the space given, as a center crop does, so the video covers its
 * container. Whether playback asks for audio focus is kept as set; the player here requests none.
 */
public class CenterCropVideoView extends TextureVideoView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean shouldRequestAudioFocus = true;
    private int originVideoWidth;
    private int originVideoHeight;

    public CenterCropVideoView(Context context) {
        super(context);
    }

    public CenterCropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    /** Keeps the video's own size when it is prepared, then hands on to the listener given. */
    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(mp -> {
            originVideoWidth = mp.getVideoWidth();
            originVideoHeight = mp.getVideoHeight();
            if (listener != null) {
                listener.onPrepared(mp);
            }
        });
    }

    public int getOriginVideoWidth() {
        return originVideoWidth;
    }

    public int getOriginVideoHeight() {
        return originVideoHeight;
    }

    public void setShouldRequestAudioFocus(boolean shouldRequestAudioFocus) {
        this.shouldRequestAudioFocus = shouldRequestAudioFocus;
    }

    public boolean isShouldRequestAudioFocus() {
        return shouldRequestAudioFocus;
    }
}
