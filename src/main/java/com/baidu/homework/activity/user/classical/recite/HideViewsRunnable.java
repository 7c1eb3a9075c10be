/*
 * When run, hides the helper's left wave image with INVISIBLE, which keeps its layout space, and
 * removes eraseLayout from layout with GONE; nothing happens if the changeQuickRedirect hook takes
 * the call.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideViewsRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ReciteAnimationHelper holder;

    public HideViewsRunnable(ReciteAnimationHelper holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ReciteAnimationHelper helper = this.holder;
        helper.leftWaveImage.setVisibility(View.INVISIBLE);
        helper.eraseLayout.setVisibility(View.GONE);
    }
}
