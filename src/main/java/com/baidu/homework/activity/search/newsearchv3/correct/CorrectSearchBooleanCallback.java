/*
 * Turns a Boolean result into a call to the activity's handleSupportShow, made only for true. The
 * value is first reduced to 1 or 0, boxed as a Byte and passed to the proxy check under the
 * boolean parameter type. A true value does nothing when a patch handles the call.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CorrectSearchBooleanCallback implements ResultCallback<Boolean> {
    public final NewV2CorrectSearchActivity activity;

    public CorrectSearchBooleanCallback(NewV2CorrectSearchActivity correctSearchActivity) {
        this.activity = correctSearchActivity;
    }

    @Override // com.baidu.homework.base.ResultCallback
    public final void callback(Boolean obj) {
        // Unboxing throws NullPointerException if the callback receives null, so callers must pass
        // true or false.
        int booleanValue = ((Boolean) obj).booleanValue() ? 1 : 0;
        ChangeQuickRedirect changeQuickRedirect = NewV2CorrectSearchActivity.changeQuickRedirect;
        Byte boxed = new Byte((byte) booleanValue);
        Object[] args = new Object[2];
        NewV2CorrectSearchActivity activity = this.activity;
        args[0] = activity;
        args[1] = boxed;
        // Skipped when a hot patch handles the call
        if (!PatchProxy.proxy(args, null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7579,
                new Class[]{NewV2CorrectSearchActivity.class, boolean.class}, void.class).isSupported
                && booleanValue != 0) {
            activity.handleSupportShow();
        }
    }
}
