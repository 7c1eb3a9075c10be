/*
 * Shows a looping animation inside a dialog-style RelativeLayout. The constructor inflates a
 * layout into the view and keeps its image view. Attaching to a window loads an
 * AnimationListDrawable into that image view and starts it, and detaching stops it. If loading
 * runs out of memory, a static image resource is shown instead. Each lifecycle method first calls
 * PatchProxy.proxy and skips its own body when the result reports the call as supported by a
 * patch.
 */
package com.baidu.homework.common.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import animation.drawable.AnimationListDrawable;

public class PandaWaitingDialogView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AnimationListDrawable mDrawable;
    private ImageView mImageView;

    public PandaWaitingDialogView(Context context) {
        this(context, (AttributeSet) null);
    }

    public PandaWaitingDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PandaWaitingDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root attaches the layout at once, so findViewById on the
        // next line can find the image view.
        inflate(context, 2131493442, this);
        // This can be null if the layout lacks the id; onAttachedToWindow checks for that before
        // loading anything.
        this.mImageView = findViewById(2131297501);
    }

    @Override
    public void onAttachedToWindow() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19587, new Class[0], Void.TYPE).isSupported) {
            super.onAttachedToWindow();
            if(this.mImageView != null) {
                try {
                    // A new drawable is built on each attach, so attaching again replaces the one
                    // kept from the previous attach.
                    this.mDrawable = AnimationListDrawable.fromXml(getContext());
                    this.mImageView.setImageDrawable(this.mDrawable);
                    this.mDrawable.start();
                } catch (OutOfMemoryError e) {
                    // fall back to a static image when the animation cannot be loaded
                    try {
                        // A second OutOfMemoryError is swallowed too, so the view stays empty
                        // rather than crashing the dialog.
                        this.mImageView.setImageResource(2131231561);
                    } catch (OutOfMemoryError ignored) {
                    }
                }
            }
        }
    }

    public void onDetachedFromWindow() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19588, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            // mDrawable is still null when the image view was missing or the first load failed, so
            // stopping needs this check.
            if(this.mDrawable != null) {
                this.mDrawable.stop();
            }

        }
    }
}
