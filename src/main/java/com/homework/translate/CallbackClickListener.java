/*
 * Routes a click to one of several handlers chosen by an integer type, and each handler casts the
 * stored context to the class its type expects. Type 1 goes to CameraViewControlLayout and type 2
 * to PracticeMathChapterCardView. Any value other than 0, 1 or 2 closes a RewardDialogActivity.
 */
package com.homework.translate;

import android.view.KeyEvent;
import android.view.View;

import com.homework.alrato.reward.RewardDialogActivity;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.view.CameraViewControlLayout;
import com.dradenor.parent.activity.practice.widget.PracticeMathChapterCardView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CallbackClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Must be an instance of the class that matches type, or the cast in onClick throws
     * ClassCastException.
     */
    public final KeyEvent.Callback context;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                throw new UnsupportedOperationException("kind 0 is kept inline in TranslateAiBottomView (mIvInputSendEdit click)");
            case 1:
                CameraViewControlLayout.onControlClick((CameraViewControlLayout) this.context, view);
                break;
            case 2:
                PracticeMathChapterCardView.onStartPracticeClick((PracticeMathChapterCardView) this.context, view);
                break;
            default: {
                RewardDialogActivity activity = (RewardDialogActivity) this.context;
                // When a patch handles the close, none of the steps below run, including finish.
                if (PatchProxy.proxy(new Object[]{activity, view}, null, RewardDialogActivity.changeQuickRedirect, true, 29878, new Class[]{RewardDialogActivity.class, View.class}, void.class).isSupported) {
                    return;
                }

                // The close callback runs before both static callbacks are cleared, so a later
                // close finds none to invoke.
                Function0<Unit> callback = RewardDialogActivity.closeCallback;
                if (callback != null) {
                    callback.invoke();
                }

                RewardDialogActivity.closeCallback = null;
                RewardDialogActivity.rewardCallback = null;
                activity.finish();
                break;
            }
        }

    }

    public CallbackClickListener(KeyEvent.Callback callback, int type) {
        this.type = type;
        this.context = callback;
    }
}
