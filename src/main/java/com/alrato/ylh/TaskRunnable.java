/*
 * Runs one deferred action chosen by taskType and casts payload to the type that branch expects,
 * so a payload of the wrong type throws ClassCastException when run() executes. Kind 1 works on a
 * translate bar view and kind 2 hands a CountDownLatch to eo.b. Any value other than 0, 1 or 2
 * takes the feedback-timeout branch.
 */
package com.alrato.ylh;

import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity;
import com.baidu.homework.common.utils.ViewUtils;
import com.homework.translate.TranslateAiBottomView;
import com.meituan.robust.PatchProxy;
import com.tencent.bugly.proguard.eo;

import app.feedback2.PictureFeedbackErrorCallback;

import java.util.concurrent.CountDownLatch;

import ui.ToastUtil;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). It is fixed at construction, so one instance performs the same
     * action every time it runs.
     */
    public final int taskType;
    public final Object payload;

    public TaskRunnable(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        Object obj = this.payload;
        switch (i) {
            // Kind 0 was a lambda that Kotlin generated in AlraToYlhManager.initYlhSDK (source can't
            // name it); nothing builds kind 0 here.
            case 0:
                throw new UnsupportedOperationException("kind 0 is kept inline in AlraToYlhManager");
            case 1: {
                // Hides the keyboard of the translate bar's input field.
                TranslateAiBottomView view = (TranslateAiBottomView) obj;
                ViewUtils.hideKeyboard(view.getMEtAiContent(), view.getContext());
                return;
            }
            case 2:
                // The payload must be a CountDownLatch, which is passed unchanged to eo.b.
                eo.b((CountDownLatch) obj);
                return;
            default:
                PictureSearchResultFeedbackActivity pictureSearchResultFeedbackActivity = (PictureSearchResultFeedbackActivity) obj;
                // The dialog is dismissed and the toast shown only when this PatchProxy call
                // reports isSupported as false. In either case run() returns without doing
                // anything else.
                if (!PatchProxy.proxy(new Object[]{pictureSearchResultFeedbackActivity}, null, PictureFeedbackErrorCallback.changeQuickRedirect, true, 6591, new Class[]{PictureSearchResultFeedbackActivity.class}, Void.TYPE).isSupported) {
                    // submit timed out: close the pending state and tell the user to resubmit
                    pictureSearchResultFeedbackActivity.dialogUtil.dismissWaitingDialog();
                    ToastUtil.showToast("\u63d0\u4ea4\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u63d0\u4ea4");
                    return;
                }
                return;
        }
    }
}
