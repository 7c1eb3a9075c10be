/*
 * Wraps a feedback-image upload as a task: work passes the bitmap and activity to
 * PictureSearchResultFeedbackActivity.uploadFeedback and returns FALSE, and post then runs the
 * caller's callback. Each method first offers the call to the Robust patch proxy and returns early
 * when a patch handles it.
 */
package com.baidu.homework.activity.search.feedback;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.common.task.TaskExecutor;

/**
 * 在后台处理反馈图片，完成后执行回调.
 */
public final class SaveFeedbackImageTask extends TaskExecutor.TaskCallback<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PictureSearchResultFeedbackActivity activity;
    public final Bitmap bitmap;
    public final Runnable callback;

    public SaveFeedbackImageTask(PictureSearchResultFeedbackActivity activity, Bitmap bitmap, Runnable callback) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final Boolean work() {
        // Two patch checks run in turn, one for the Object-returning signature and one for the
        // Boolean one, and either can replace the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false
                , 6583, new Class[0], Object.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PatchProxyResult typedResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false
                , 6581, new Class[0], Boolean.class);
        if (typedResult.isSupported) {
            return (Boolean) typedResult.result;
        }
        PictureSearchResultFeedbackActivity.uploadFeedback(bitmap, activity);
        // FALSE is returned whatever the upload does, and post uses the value only for its patch
        // check.
        return Boolean.FALSE;
    }

    @Override
    public final void post(Boolean result) {
        // result must not be null, because the second check unboxes it into a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false
                , 6584, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Robust passes boolean arguments as a Byte
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (result.booleanValue() ? 1 : 0))}, this, changeQuickRedirect, false
                , 6582, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        callback.run();
    }
}
