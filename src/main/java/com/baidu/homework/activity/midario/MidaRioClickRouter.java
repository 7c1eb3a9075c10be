package com.baidu.homework.activity.midario;

import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.common.camera.CameraManyQuestionsActivity;
import com.homework.activity.AISearchMiddleActivity;
import com.homework.ai_dialog.widget.DialogAiBottomView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.activity.practice.PracticeMathBFragment;

import welnerix.support.DiagnoseViews;
import callback.IntCallback;
import view.listener.CloseListener;
import app.search.config.ClickTracker;

/**
 * Click listener; {@code type} selects which action runs.
 */
public final class MidaRioClickRouter implements View.OnClickListener {
    /**
     * Values 0 to 5 select the handlers below. Any other value reads target as DiagnoseViews.
     */
    public final int type;
    public final Object target;

    public MidaRioClickRouter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                MidaRioActivity this$0 = (MidaRioActivity) this.target;
                if (!PatchProxy.proxy(new Object[]{this$0, view}, (Object) null, MidaRioActivity.changeQuickRedirect, true, 9980, new Class[]{MidaRioActivity.class, View.class}, Void.TYPE).isSupported) {
                    this$0.getDialogUtil_2().dismissDialog();
                    return;
                }
                return;
            }
            case 1: {
                CameraManyQuestionsActivity this$02 = (CameraManyQuestionsActivity) this.target;
                ChangeQuickRedirect changeQuickRedirect = CameraManyQuestionsActivity.changeQuickRedirect;
                // Unlike the other cases, this check passes the activity as receiver with the
                // static flag false, and only the view as argument.
                if (!PatchProxy.proxy(new Object[]{view}, this$02, CameraManyQuestionsActivity.changeQuickRedirect, false, 16213, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // The device flag is sent under the newUser key.
                    ClickTracker.logWithParams("PS_N16_12_2", "newUser", ClickTracker.getDeviceFlag());
                    this$02.onActionButtonClick();
                }
                return;
            }
            case 2: {
                AISearchMiddleActivity this$03 = (AISearchMiddleActivity) this.target;
                if (!PatchProxy.proxy(new Object[]{this$03, view}, (Object) null, AISearchMiddleActivity.changeQuickRedirect, true, 25751, new Class[]{AISearchMiddleActivity.class, View.class}, Void.TYPE).isSupported) {
                    // Without a close listener the click is consumed with no effect.
                    CloseListener closeListener = this$03.closeListener;
                    if (closeListener != null) {
                        closeListener.onCloseClick();
                        return;
                    }
                    return;
                }
                return;
            }
            case 3:
                DialogAiBottomView.floodOption$lambda10((DialogAiBottomView) this.target, view);
                return;
            case 4:
                PracticeMathBFragment.onRetryClick$lambda0((PracticeMathBFragment) this.target, view);
                return;
            case 5: {
                NewV2CorrectMultiSearchActivity this$04 = (NewV2CorrectMultiSearchActivity) this.target;
                if (!PatchProxy.proxy(new Object[]{this$04, view}, (Object) null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 7995, new Class[]{NewV2CorrectMultiSearchActivity.class, View.class}, Void.TYPE).isSupported) {
                    String deviceFlag = ClickTracker.getDeviceFlag();
                    SearchResultV2 searchResult = this$04.searchResult;
                    // A non-null searchResult must be a FuseResultV2 or the cast throws. When it
                    // is null, subID is sent empty. The event is logged before onBackPressed runs.
                    ClickTracker.logWithParams("PS_N16_10_2", "newUser", deviceFlag, "isGuide", "2", "subID", searchResult != null ? String.valueOf(Integer.valueOf(((FuseResultV2) searchResult).subjectId)) : "", "resultindex", String.valueOf(this$04.selectedPosition), "mSid", this$04.getSearchSid(), "mode", "9");
                    this$04.onBackPressed();
                    return;
                }
                return;
            }
            default: {
                DiagnoseViews diagnoseViews = (DiagnoseViews) this.target;
                if (!PatchProxy.proxy(new Object[]{diagnoseViews, view}, (Object) null, DiagnoseViews.changeQuickRedirect, true, 27934, new Class[]{DiagnoseViews.class, View.class}, Void.TYPE).isSupported) {
                    IntCallback callback = diagnoseViews.callback;
                    // The callback receives 1. Nothing happens when no callback is set.
                    if (callback != null) {
                        callback.call(1);
                    }
                }
                return;
            }
        }
    }
}
