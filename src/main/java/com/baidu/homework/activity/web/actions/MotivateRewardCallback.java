/*
 * Receives a MotivateVideoLoader play result and routes it by the type fixed at construction. Type
 * 0 passes target as a JsCallback and arg as the PlayMotivateRewardVideoAction to
 * PlayMotivateRewardVideoAction.onPlayResult. Any other type treats target as a
 * MotivateRewardDialogTask and arg as an IndexActivity, then logs the result and dismisses the
 * task. The constructor takes target before arg, so callers must keep that order.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.feature.home.components.popup.motivate.MotivateRewardDialogTask;
import com.meituan.robust.PatchProxy;
import reward.motivate.MotivateLogger;
import reward.motivate.MotivateVideoLoader;

public final class MotivateRewardCallback implements MotivateVideoLoader.PlayListener {
    public final int type;
    public final Object target;
    public final Object arg;

    public MotivateRewardCallback(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final void onPlayResult(MotivateVideoLoader.PlayResult playResult) {
        int i = this.type;
        Object obj = this.arg;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                PlayMotivateRewardVideoAction.onPlayResult((HybridWebView.JsCallback) obj2, (PlayMotivateRewardVideoAction) obj, playResult);
                return;
            default:
                MotivateRewardDialogTask task = (MotivateRewardDialogTask) obj2;
                IndexActivity activity = (IndexActivity) obj;
                if (!PatchProxy.proxy(new Object[]{task, activity, playResult}, null, MotivateRewardDialogTask.changeQuickRedirect, true, 22599, new Class[]{MotivateRewardDialogTask.class, Activity.class, MotivateVideoLoader.PlayResult.class}, void.class).isSupported) {
                    MotivateLogger.logInfo("popup.playAd result=" + playResult);
                    // For every play result, success or not, adPlaying is cleared before the task
                    // is dismissed.
                    task.adPlaying = false;
                    task.dismiss(activity, false);
                }
                return;
        }
    }
}
