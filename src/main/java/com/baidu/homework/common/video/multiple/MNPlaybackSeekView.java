/*
 * Wraps a SeekBar in a FrameLayout and turns the user's drag into a fraction from 0 to 1 for an
 * OnSeekListener. The bar's scale is fixed at 0 to 1000. Each change the user makes is reported
 * through onProgressChanged2, and on release the last fraction goes to onSeekFinished; isDragging
 * is true between touch start and stop. Progress set from code with setProgress moves the thumb
 * without notifying the listener. clearResource detaches the bar's listener and drops the child
 * views, after which setProgress does nothing.
 */
package com.baidu.homework.common.video.multiple;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

public class MNPlaybackSeekView extends FrameLayout {
    /**
     * This is the bar maximum, and setProgress takes raw values on this scale, so 500 puts the
     * thumb halfway.
     */
    public static final int MAX_SEEK_BAR_PROGRESS = 1000;
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnSeekListener mChangeListener;
    private SeekBar mSeekBar;
    private FrameLayout mSeekPointLayout;
    private boolean mIsDragging;
    /**
     * Holds the last fraction the user chose and keeps it between drags. A touch released without
     * moving reports the previous fraction again, or 0 before any drag.
     */
    private float mEndProgress;

    public MNPlaybackSeekView(Context context) {
        this(context, null);
    }

    public MNPlaybackSeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MNPlaybackSeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.mn_play_base_seek_view_layout, this);

    }

    public void setOnSeekListener(OnSeekListener listener) {
        mChangeListener = listener;
    }

    public boolean isDragging() {
        return mIsDragging;
    }

    /**
     * The child views are looked up here, not in the constructor. This runs when the view itself
     * is inflated from XML; if the view is only built in code, mSeekBar stays null and setProgress
     * does nothing.
     */
    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();

        mSeekPointLayout = findViewById(R.id.fl_playback_seek_point_container);
        mSeekBar = findViewById(R.id.sb_playback_seek_bar);
        mSeekBar.setMax(MAX_SEEK_BAR_PROGRESS);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18579, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Changes made through setProgress arrive with fromUser false and are dropped
                // here, so only drags reach the listener.
                if (!fromUser) {
                    return;
                }
                // Example: progress 250 gives 250 / 1000 = 0.25. The 1.0f factor forces float
                // division, so the result is not truncated to 0.
                mEndProgress = 1.0f * progress / MAX_SEEK_BAR_PROGRESS;
                if (mChangeListener != null) {
                    mChangeListener.onProgressChanged2(mEndProgress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 18580, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                mIsDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 18581, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                    return;
                }
                mIsDragging = false;
                if (mChangeListener != null) {
                    mChangeListener.onSeekFinished(mEndProgress);
                }
            }
        });
    }

    public void clearResource() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removing the change listener first stops further callbacks, and setProgress checks for
        // the null bar afterwards.
        mSeekBar.setOnSeekBarChangeListener(null);
        mSeekBar = null;
        mSeekPointLayout.removeAllViews();
        mSeekPointLayout = null;
    }

    public void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 18578, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mSeekBar != null) {
            mSeekBar.setProgress(progress);
        }
    }

    public interface OnSeekListener {
        void onProgressChanged2(float progress);

        void onSeekFinished(float progress);
    }
}
