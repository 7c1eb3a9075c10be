/*
 * Shows a waiting layout and, while it is attached to a window, plays a frame-by-frame panda
 * animation in its image view. If loading or starting the frames throws OutOfMemoryError, it shows
 * a static image instead. Each attach loads a fresh animation into mDrawable, and detaching stops
 * it, so attach and detach must alternate for the stop to reach the drawable that is playing.
 */
package com.dradenor.practice.paper.widget;

import com.dradenor.practice.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PandaWaitingDialogView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mImageView;
    /**
     * Holds the animation from the most recent attach; it stays null until an attach gets past
     * loadAnimation.
     */
    private FrameByFrameAnimationDrawable mDrawable;

    public PandaWaitingDialogView(Context context) {
        this(context, null);
    }

    public PandaWaitingDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PandaWaitingDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this view, so the image view found next is a child of this layout.
        View.inflate(context, R.layout.page_panda_waiting_dialog, this);
        mImageView = findViewById(R.id.view_waiting_panda_image);
    }

    @Override
    public void onAttachedToWindow() {
        // When a hot patch handles this call, the whole body is skipped, including the super call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51698, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();

        // The image view is null when the inflated layout lacks that id, and then no animation is
        // started.
        if (mImageView != null) {
            try {
                mDrawable = FrameByFrameAnimationDrawable.loadAnimation(getContext(),
                        R.drawable.anim_panda_waiting_dialog);
                mImageView.setImageDrawable(mDrawable);
                mDrawable.start();
            } catch (OutOfMemoryError e) {
                // Fall back to a static image when the frame animation does not fit in memory
                try {
                    mImageView.setImageResource(R.drawable.img_panda_waiting_dialog);
                } catch (OutOfMemoryError e2) {
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // The drawable is null if no attach ever loaded one, for example when loadAnimation itself
        // threw.
        if (mDrawable != null) {
            mDrawable.stop();
        }
    }
}
