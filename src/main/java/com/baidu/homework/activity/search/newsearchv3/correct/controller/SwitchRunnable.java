/*
 * Runnable that branches on type, casting target to whatever that branch needs. Type 0 shows a
 * ScanLoadingHolder's scan view and starts its animation, and type 1 throws. Type 2 delivers a
 * message through ExoPlayerImplInternal.c, and type 3 runs BluetoothMessageHandler.runPosted. Any
 * other value hides a view and stores a preference flag. The (Object, int) constructor sets the
 * type; the ExoPlayer constructor fixes it at 2.
 */
package com.baidu.homework.activity.search.newsearchv3.correct.controller;

import android.view.View;

import com.baidu.homework.activity.homework.HomeworkPreference;
import com.dradenor.camera.view.OutLineScanView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.k1_2;
import com.google.android.exoplayer2.util.Log;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothMessageHandler;
import com.dradenor.parent.ext.ViewKtKt;

import essay.EssayRecordBubble;

public final class SwitchRunnable implements Runnable {

    public final int type;

    public final Object target;

    /**
     * Fixes type 2 and stores the message as the target.
     */
    public SwitchRunnable(ExoPlayerImplInternal player, k1_2 message) {
        this.type = 2;
        this.target = message;
    }

    public SwitchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                // This is the reverse of ScanLoadingHolder.stopLoading: visibility is set before
                // the animation starts.
                ScanLoadingHolder holder = (ScanLoadingHolder) target;
                if (PatchProxy.proxy(new Object[]{holder}, null, ScanLoadingHolder.changeQuickRedirect, true, 7686, new Class[]{ScanLoadingHolder.class}, void.class).isSupported) {
                    return;
                }
                View scanView = holder.scanView;
                if (scanView != null) {
                    scanView.setVisibility(View.VISIBLE);
                }
                OutLineScanView outLineScanView = holder.scanView;
                if (outLineScanView != null) {
                    outLineScanView.startAnim();
                }
                return;
            }
            // Stands inline in RewardInteractionController (its showRunnable and dismissRunnable).
            case 1:
                throw new UnsupportedOperationException("RewardInteractionController posts its own runnables");
            case 2: {
                k1_2 message = (k1_2) target;
                try {
                    ExoPlayerImplInternal.c(message);
                    return;
                } catch (ExoPlaybackException e) {
                    Log.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 3:
                BluetoothMessageHandler.runPosted((BluetoothMessageHandler) target);
                return;
            // Reached for type 4 and for any other value not listed above; target must be a View.
            default: {
                View view = (View) target;
                if (PatchProxy.proxy(new Object[]{view}, null, EssayRecordBubble.changeQuickRedirect, true, 24065, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                ViewKtKt.gone(view);
                // Stores true under HOME_JGW_ESSAY_CORRECT_RECORD_ERROR_BUBBLE_SHOW after the view
                // is hidden.
                PreferenceHelper.setBoolean(HomeworkPreference.HOME_JGW_ESSAY_CORRECT_RECORD_ERROR_BUBBLE_SHOW, true);
                return;
            }
        }
    }
}
