/*
 * Switches views of a VipQuestionArticleEditFragment as the soft keyboard appears and disappears.
 * When it shows, the title layout becomes visible and the label chooser and bottom layout are
 * hidden at once. When it hides, a restore is posted 50 ms later: it reverses these changes, shows
 * the bottom layout only when askType is 1, and sets the tag layout's bottom margin to 12 or 28
 * dp. The softInputShowing flag is written on each callback and read by that delayed task.
 */
package com.baidu.homework.activity.user.ugc;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

public final class SoftInputHandler implements SoftInputFrameLayout.OnSoftInputChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipQuestionArticleEditFragment fragment;
    private boolean softInputShowing;

    public SoftInputHandler(VipQuestionArticleEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSoftInputChanged(int totalDistance, int realKeyboardHeight, boolean isSoftInputShowing) {
        // Only the showing flag affects the result; totalDistance and realKeyboardHeight are
        // passed just to the patch proxy.
        if (PatchProxy.proxy(new Object[]{new Byte(isSoftInputShowing ? (byte) 1 : (byte) 0), new Integer(totalDistance), new Integer(realKeyboardHeight)}, this, changeQuickRedirect, false, 12747, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.softInputShowing = isSoftInputShowing;
        if (isSoftInputShowing) {
            this.fragment.titleLayout.setVisibility(View.VISIBLE);
            this.fragment.chooseLabel.setVisibility(View.GONE);
            this.fragment.bottomLayout.setVisibility(View.GONE);
            return;
        }
        // The restore runs 50 ms later on this thread's looper. It is skipped if the keyboard
        // reappears within that time.
        new Handler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12748, new Class[0], Void.TYPE).isSupported && !SoftInputHandler.this.softInputShowing) {
                    SoftInputHandler.this.fragment.titleLayout.setVisibility(View.GONE);
                    SoftInputHandler.this.fragment.chooseLabel.setVisibility(View.VISIBLE);
                    // The cast requires tagLayout to sit in a LinearLayout; setLayoutParams is
                    // called again afterwards so the changed margin takes effect.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) SoftInputHandler.this.fragment.tagLayout.getLayoutParams();
                    if (SoftInputHandler.this.fragment.askType == 1) {
                        SoftInputHandler.this.fragment.bottomLayout.setVisibility(View.VISIBLE);
                        layoutParams.bottomMargin = DisplayUtils.dpToPx((float) 12);
                    } else {
                        SoftInputHandler.this.fragment.bottomLayout.setVisibility(View.GONE);
                        layoutParams.bottomMargin = DisplayUtils.dpToPx((float) 28);
                    }
                    SoftInputHandler.this.fragment.tagLayout.setLayoutParams(layoutParams);
                }
            }
        }, 50);
    }
}
