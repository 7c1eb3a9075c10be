/*
 * Dispatches a click to one of five behaviours by classId, each casting the stored target to a
 * different type. 0 logs a stat event and starts a search on MidaRioActivity, 1 finishes a
 * CommunitySinglePreviewActivity, and 2, 3 and any other id hand the click to static handlers on
 * CameraScanLayout, MofangDialogSDKView and AISearchBottomInputView.
 */
package com.baidu.homework.activity.midario;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView;
import com.meituan.robust.PatchProxy;
import com.zhihu.matisse.community.preview.CommunitySinglePreviewActivity;
import com.dradenor.camera.view.CameraScanLayout;
import com.dradenor.imp.module.ad.MofangDialogSDKView;
import gartatia.ClickTimer;
import app.stat2.StatisticsLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MidaRioOnClickListener implements View.OnClickListener {

    public final int classId;
    public final Object target;

    public MidaRioOnClickListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0: {
                MidaRioActivity activity = (MidaRioActivity) this.target;
                Class<Void> voidClass = void.class;
                // ClickTimer.isRepeatClick runs only when the first patch check is unsupported,
                // and a repeat click skips both the event log and the search.
                if (!PatchProxy.proxy(new Object[]{activity, view}, null, MidaRioActivity.changeQuickRedirect, true, 9967, new Class[]{MidaRioActivity.class, View.class}, voidClass).isSupported && !ClickTimer.isRepeatClick()) {
                    StatisticsLogger.logEvent("KHV_004_2");
                    // Default-argument call with a null callback.
                    if (!PatchProxy.proxy(new Object[]{activity, null, new Integer(1), null}, null, MidaRioActivity.changeQuickRedirect, true, 9845,
                            new Class[]{MidaRioActivity.class, Function1.class, int.class, Object.class}, voidClass).isSupported) {
                        activity.startSearch(null);
                    }
                }
                return;
            }
            case 1: {
                Activity activity = (CommunitySinglePreviewActivity) this.target;
                CommunitySinglePreviewActivity.SinglePreviewStarter companion = CommunitySinglePreviewActivity.SinglePreviewStarter;
                // Finishing closes the preview screen; the view is not used.
                activity.finish();
                return;
            }
            case 2:
                CameraScanLayout.onScanClick((CameraScanLayout) this.target, view);
                return;
            case 3:
                // Here target is itself a Function0 handed to the static close handler, not a
                // view.
                MofangDialogSDKView.onCloseClick((Function0) this.target, view);
                return;
            // Any id outside 0 to 3 lands here and casts target to AISearchBottomInputView.
            default:
                AISearchBottomInputView.onShareClick((AISearchBottomInputView) this.target, view);
                return;
        }
    }
}
