package com.alrato.api.reward;

import android.os.HandlerThread;

import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothMessageHandler;
import com.brivolix.framework.view.behavior.ViewPagerBottomSheetBehavior;

// Shared runnable; the selector picks which task is run.
public final class RewardTaskRunnable implements Runnable {
    public final int selector;
    public final Object target;


    /**
     * Target comes first, then selector. The three-field runnables take the selector first.
     */
    public RewardTaskRunnable(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selectors 0 to 7 have their own cases. Any other value runs the default branch and needs
        // a PictureSearchResultFeedbackActivity target.
        switch (this.selector) {
            // Kind 0, showing the reward interaction, stands inline in RewardInteractionController
            // (its showRunnable); nothing builds kind 0 here.
            case 0:
                throw new UnsupportedOperationException("RewardInteractionController keeps its show task inline");
            case 1:
                BluetoothMessageHandler.forwardBondFailed((BluetoothMessageHandler) this.target);
                return;
            // Kinds 2 and 3 were lambdas that Kotlin generated in VideoTabFloatView and
            // PracticeMainActivity (source can't name them; those classes keep them inline);
            // nothing builds kinds 2 and 3 here.
            case 2:
                throw new UnsupportedOperationException("kind 2 is kept inline in VideoTabFloatView");
            case 3:
                throw new UnsupportedOperationException("kind 3 is kept inline in PracticeMainActivity");
            // Kinds 4 and 7 stand inline as the posted lambdas of BaseVideoView.removeLastRenderView
            // and HomeMiddleBannerView.autoInit; nothing builds them here.
            case 4:
                throw new UnsupportedOperationException("kind 4 is kept inline in BaseVideoView");
            case 5:
                HandlerThread handlerThread = (HandlerThread) this.target;
                // Once quit, the thread's looper stops, and messages still queued on it are not
                // handled.
                handlerThread.quit();
                return;
            case 6:
                NewV2DraroLioActivity newV2DraroLioActivity = (NewV2DraroLioActivity) this.target;
                // If the proxy reports the call as supported, the behaviour's state is left
                // unchanged.
                if (!PatchProxy.proxy(new Object[]{newV2DraroLioActivity}, null, NewV2DraroLioActivity.changeQuickRedirect, true, 8361, new Class[]{NewV2DraroLioActivity.class}, Void.TYPE).isSupported) {
                    ViewPagerBottomSheetBehavior bottomSheetBehavior = newV2DraroLioActivity.bottomSheetBehavior;
                    // Without a bottomSheetBehavior the task does nothing. The state is set only
                    // when one exists.
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.setState(3);
                    }
                    return;
                }
                return;
            case 7:
                throw new UnsupportedOperationException("kind 7 is kept inline in HomeMiddleBannerView");
            default:
                PictureSearchResultFeedbackActivity pictureSearchResultFeedbackActivity = (PictureSearchResultFeedbackActivity) this.target;
                // Edit mode is turned off only when the proxy does not report the call as
                // supported.
                if (!PatchProxy.proxy(new Object[]{pictureSearchResultFeedbackActivity}, null, PictureSearchResultFeedbackActivity.changeQuickRedirect, true, 6562, new Class[]{PictureSearchResultFeedbackActivity.class}, Void.TYPE).isSupported) {
                    pictureSearchResultFeedbackActivity.setEditMode(false);
                    return;
                }
                return;
        }
    }
}
