/*
 * A black cover that flashes while a photo is taken. startAnimation makes it visible and posts a
 * hide 20 ms later, after which it is gone again; all three constructors paint the black
 * background.
 */
package com.dradenor.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.R;

public class TakeingPhotoFakeView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TakeingPhotoFakeView(Context context) {
        super(context);
        initView();
    }

    public TakeingPhotoFakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TakeingPhotoFakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the background is set here; visibility stays as the layout gives it until
        // startAnimation runs.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
    }

    public void startAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(View.VISIBLE);
        // The hide runs through this view's message queue 20 ms later; calling startAnimation
        // again before then posts a second hide.
        postDelayed(() -> hideSelf(), 20L);
    }

    /** Hides the given cover; the runnable of the delayed hide calls this. */
    public static void hideView(TakeingPhotoFakeView view) {
        view.hideSelf();
    }

    private void hideSelf() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44092, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(View.GONE);
    }
}
