/*
 * Routes a ResultCallback result by the type given at construction. Type 0 hands the result to
 * CameraUserHeadUploadAction.onCameraResult with the stored action. Any other type treats the
 * stored arg as a CorrectResultCallback and the result as a String. The stored arg must be of the
 * class its branch casts to.
 */
package com.baidu.homework.activity.web.actions;

import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

import correct.CorrectResultCallback;

public final class DispatchCallback implements ResultCallback {
    public final int type;
    public final Object arg;

    public DispatchCallback(Object obj, int i) {
        this.type = i;
        this.arg = obj;
    }

    @Override
    public final void callback(Object obj) {
        int i = this.type;
        Object target = this.arg;
        switch (i) {
            case 0:
                CameraUserHeadUploadAction.onCameraResult((CameraUserHeadUploadAction) target, obj);
                return;
            default:
                CorrectResultCallback resultCallback = (CorrectResultCallback) target;
                String text = (String) obj;
                // The text reaches onResult only when PatchProxy does not report the call as
                // handled.
                if (!PatchProxy.proxy(new Object[]{resultCallback, text}, null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 8016, new Class[]{CorrectResultCallback.class, String.class}, void.class).isSupported) {
                    resultCallback.onResult(text);
                }
                return;
        }
    }
}
